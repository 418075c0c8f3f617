/*
 * Sets the password recovery fragment's view model factory field directly; null is stored as
 * given.
 */
package com.fensanix.features.login.ui.fragment;

import com.fensanix.features.login.ui.viewmodel.UserAuthenticationViewModel;

public final class PasswordRecoveryFragment_MembersInjector {
  public static void injectViewModelFactory(PasswordRecoveryFragment instance, UserAuthenticationViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
