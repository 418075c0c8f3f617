/*
 * Writes the given AccountViewModel.Factory straight into an AccountActivity's lateinit
 * viewModelFactory field.
 */
package com.fensanix.features.account.ui.activity;

import com.fensanix.features.account.ui.viewmodel.AccountViewModel;

public final class AccountActivity_MembersInjector {
  public static void injectViewModelFactory(AccountActivity instance, AccountViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
