/*
 * Dagger entry point that fills the injected fields of ReleasesActivity.
 */
package com.fensanix.features.whatsnew.di

import com.fensanix.features.whatsnew.ui.activity.ReleasesActivity

interface WhatsNewComponent {
    fun inject(activity: ReleasesActivity)
}
