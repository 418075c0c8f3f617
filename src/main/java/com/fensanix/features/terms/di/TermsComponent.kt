/*
 * Dagger entry points that fill the injected fields of the two terms activities.
 */
package com.fensanix.features.terms.di

import com.fensanix.features.terms.ui.activity.TermsActivity
import com.fensanix.features.terms.ui.activity.ViewTermsActivity

/** Injects the terms screens. */
interface TermsComponent {
    fun inject(termsActivity: TermsActivity)
    fun inject(viewTermsActivity: ViewTermsActivity)
}
