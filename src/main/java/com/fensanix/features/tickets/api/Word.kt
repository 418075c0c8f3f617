package com.fensanix.features.tickets.api

/**
 * A word of the day, valid from the hour [start] to the hour [end].
 */
data class Word(val start: Int, val end: Int, val word: String)
