package com.fensanix.framework.di

import javax.inject.Qualifier

/**
 * Marks the Retrofit and services that speak the JSON:API format of the HAL API.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class JsonApi
