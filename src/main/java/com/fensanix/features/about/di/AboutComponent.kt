/*
 * Injects AboutActivity, which reaches it through the app graph's aboutComponent.
 */
package com.fensanix.features.about.di

import com.fensanix.features.about.ui.activity.AboutActivity

interface AboutComponent {
    fun inject(activity: AboutActivity)
}
