package com.fensanix.features.whatsnew.api.helper

import javax.inject.Inject

/** Release notes, shared by the launcher and the what's-new screen. */
class ReleaseRepository @Inject constructor(val api: ReleaseApiService)
