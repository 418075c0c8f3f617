/*
 * A view model holding a context, made by a factory that passes the same injected context to every
 * instance.
 */
package com.fensanix.features.preferences.ui.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

/** State of the preferences screen, kept on the device. */
class PreferencesViewModel(val context: Context) : ViewModel() {

    class Factory @Inject constructor(private val context: Context) : ViewModelProvider.Factory {
        /**
         * modelClass is ignored; the result is always a PreferencesViewModel.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>) = PreferencesViewModel(context) as T
    }
}
