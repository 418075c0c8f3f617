/*
 * Sets the registration preferences fragment's view model factory field directly; null is stored
 * as given.
 */
package com.fensanix.features.login.ui.fragment;

import com.fensanix.features.login.ui.viewmodel.UserAuthenticationViewModel;

public final class RegisterPreferencesFragment_MembersInjector {
  public static void injectViewModelFactory(RegisterPreferencesFragment instance, UserAuthenticationViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
