/*
 * Writes the given AccountViewModel.Factory straight into a ChangeEmailFragment's lateinit
 * viewModelFactory field.
 */
package com.fensanix.features.account.ui.fragment;

import com.fensanix.features.account.ui.viewmodel.AccountViewModel;

public final class ChangeEmailFragment_MembersInjector {
  public static void injectViewModelFactory(ChangeEmailFragment instance, AccountViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
