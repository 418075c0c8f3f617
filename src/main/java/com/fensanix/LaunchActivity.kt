package com.fensanix

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.fensanix.di.AppModuleProvider
import com.fensanix.features.about.ui.activity.AboutActivity
import com.fensanix.features.whatsnew.api.helper.ReleaseRepository
import javax.inject.Inject

/**
 * The launcher: opens the chosen first screen, or the first one the registered UI modules offer
 * (the settings screen when none does), and finishes.
 */
class LaunchActivity : AppCompatActivity() {

    @Inject
    lateinit var releaseRepository: ReleaseRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as AppModuleProvider).appComponent.inject(this)
        startActivity(InitialScreenAboutItem.initialScreen(this)?.launchIntent() ?: Intent(this, AboutActivity::class.java))
        finish()
    }
}
