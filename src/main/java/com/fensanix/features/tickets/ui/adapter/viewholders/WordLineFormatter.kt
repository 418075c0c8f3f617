/*
 * Formats one Word as a tab-indented line of the form "start to end word text", ending in a
 * newline, for use as a joinToString transform.
 */
package com.fensanix.features.tickets.ui.adapter.viewholders

import com.fensanix.features.tickets.api.Word

internal object WordLineFormatter : (Word) -> CharSequence {
    override fun invoke(word: Word): CharSequence = StringBuilder().apply {
        append("\t")
        append(word.start)
        append(" to ")
        append(word.end)
        append(" word ")
        append(word.word)
        append("\n")
    }

}
