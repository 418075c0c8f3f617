/*
 * Sets the login fragment's view model factory field directly, storing whatever it is given.
 */
package com.fensanix.features.login.ui.fragment;

import com.fensanix.features.login.ui.viewmodel.UserAuthenticationViewModel;

public final class LoginFragment_MembersInjector {
  public static void injectViewModelFactory(LoginFragment instance, UserAuthenticationViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
