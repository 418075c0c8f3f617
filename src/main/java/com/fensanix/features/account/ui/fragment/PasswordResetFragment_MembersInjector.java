/*
 * Writes the given AccountViewModel.Factory straight into a PasswordResetFragment's lateinit
 * viewModelFactory field.
 */
package com.fensanix.features.account.ui.fragment;

import com.fensanix.features.account.ui.viewmodel.AccountViewModel;

public final class PasswordResetFragment_MembersInjector {
  public static void injectViewModelFactory(PasswordResetFragment instance, AccountViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
