package com.fensanix.features.terms.api.helpers

/** Retrofit service of the terms API (built from the HAL Retrofit). */
interface TermsApiService
