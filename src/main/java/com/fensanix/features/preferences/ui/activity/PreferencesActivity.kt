/*
 * Preferences activity that fills its view model factory from the preferences component.
 */
package com.fensanix.features.preferences.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.fensanix.features.preferences.ui.viewmodel.PreferencesViewModel
import com.fensanix.user.di.userComponent
import javax.inject.Inject

/** Preferences screen. */
class PreferencesActivity : AppCompatActivity() {
    @Inject
    lateinit var viewModelFactory: PreferencesViewModel.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injected before super.onCreate, so the factory is set before the base class restores any
        // state.
        userComponent.preferencesComponent().inject(this)
        super.onCreate(savedInstanceState)
    }
}
