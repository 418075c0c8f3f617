/*
 * Sets the preferences activity's view model factory field directly; a null argument is stored as
 * given.
 */
package com.fensanix.features.preferences.ui.activity;

import com.fensanix.features.preferences.ui.viewmodel.PreferencesViewModel;

public final class PreferencesActivity_MembersInjector {
  public static void injectViewModelFactory(PreferencesActivity instance, PreferencesViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
