/*
 * Writes the given AccountViewModel.Factory straight into a DeleteAccountFragment's lateinit
 * viewModelFactory field.
 */
package com.fensanix.features.account.ui.fragment;

import com.fensanix.features.account.ui.viewmodel.AccountViewModel;

public final class DeleteAccountFragment_MembersInjector {
  public static void injectViewModelFactory(DeleteAccountFragment instance, AccountViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
