/*
 * Sets the registration fragment's view model factory field directly, storing whatever it is
 * given.
 */
package com.fensanix.features.login.ui.fragment;

import com.fensanix.features.login.ui.viewmodel.UserAuthenticationViewModel;

public final class RegisterFragment_MembersInjector {
  public static void injectViewModelFactory(RegisterFragment instance, UserAuthenticationViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
