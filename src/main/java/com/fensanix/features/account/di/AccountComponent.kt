/*
 * Injects the account activity and its four fragments; each reaches this graph through
 * userComponent.accountComponent() and calls the matching inject. The overloads differ only by
 * parameter type, so the argument's static type picks the one that runs.
 */
package com.fensanix.features.account.di

import com.fensanix.features.account.ui.activity.AccountActivity
import com.fensanix.features.account.ui.fragment.AccountManageFragment
import com.fensanix.features.account.ui.fragment.ChangeEmailFragment
import com.fensanix.features.account.ui.fragment.DeleteAccountFragment
import com.fensanix.features.account.ui.fragment.PasswordResetFragment

/** Injects the account screens. */
interface AccountComponent {
    fun inject(accountActivity: AccountActivity)
    fun inject(accountManageFragment: AccountManageFragment)
    fun inject(changeEmailFragment: ChangeEmailFragment)
    fun inject(passwordResetFragment: PasswordResetFragment)
    fun inject(deleteAccountFragment: DeleteAccountFragment)
}
