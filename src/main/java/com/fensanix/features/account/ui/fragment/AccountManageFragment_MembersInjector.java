/*
 * Writes the given AccountViewModel.Factory straight into an AccountManageFragment's lateinit
 * viewModelFactory field.
 */
package com.fensanix.features.account.ui.fragment;

import com.fensanix.features.account.ui.viewmodel.AccountViewModel;

public final class AccountManageFragment_MembersInjector {
  public static void injectViewModelFactory(AccountManageFragment instance, AccountViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
