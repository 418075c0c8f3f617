/*
 * Declares the one inject method the preferences activity uses to fill its fields.
 */
package com.fensanix.features.preferences.di

import com.fensanix.features.preferences.ui.activity.PreferencesActivity

/** Injects the preferences screen. */
interface PreferencesComponent {
    fun inject(preferencesActivity: PreferencesActivity)
}
