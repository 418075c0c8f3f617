package com.fensanix.features.terms.api.helpers

import com.fensanix.features.terms.api.preference.TermsPreference
import javax.inject.Inject

/** The terms from the API and what the user accepted. */
class TermsRepository @Inject constructor(val termsApi: TermsApiService, val termsPreference: TermsPreference)
