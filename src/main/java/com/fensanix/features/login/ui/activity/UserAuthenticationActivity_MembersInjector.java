/*
 * Sets the authentication activity's view model factory field directly; a null argument is stored
 * as given.
 */
package com.fensanix.features.login.ui.activity;

import com.fensanix.features.login.ui.viewmodel.UserAuthenticationViewModel;

public final class UserAuthenticationActivity_MembersInjector {
  public static void injectViewModelFactory(UserAuthenticationActivity instance, UserAuthenticationViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
