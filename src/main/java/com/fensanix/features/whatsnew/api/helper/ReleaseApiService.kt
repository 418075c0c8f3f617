package com.fensanix.features.whatsnew.api.helper

/** The release-notes API; its calls belong to the what's-new screens. */
interface ReleaseApiService
