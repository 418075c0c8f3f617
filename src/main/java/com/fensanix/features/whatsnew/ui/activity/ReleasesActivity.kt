/*
 * Fills the what's-new screen's preferences and release repository from the app's what's-new
 * component before the activity's own creation runs.
 */
package com.fensanix.features.whatsnew.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.fensanix.di.AppModuleProvider
import com.fensanix.features.whatsnew.api.helper.ReleaseRepository
import com.fensanix.features.whatsnew.utils.WhatsNewPreferences
import javax.inject.Inject

/** The what's-new screen; its content is not part of this program. */
class ReleasesActivity : AppCompatActivity() {

    @Inject
    lateinit var preferences: WhatsNewPreferences

    @Inject
    lateinit var releaseRepository: ReleaseRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        (application as AppModuleProvider).appComponent.whatsNewComponent().inject(this)
        // Injection comes first so that anything super.onCreate sets off, such as restoring
        // fragments, already finds both lateinit fields set instead of throwing.
        super.onCreate(savedInstanceState)
    }
}
