package com.fensanix.framework.di

import javax.inject.Qualifier

/**
 * Marks the application-wide CoroutineScope, which outlives any single screen.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class SharedAppScope
