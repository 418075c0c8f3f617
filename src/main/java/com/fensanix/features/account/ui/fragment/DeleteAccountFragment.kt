/*
 * Account deletion fragment whose view-model factory is injected from the account graph.
 */
package com.fensanix.features.account.ui.fragment

import android.content.Context
import androidx.fragment.app.Fragment
import com.fensanix.features.account.ui.viewmodel.AccountViewModel
import com.fensanix.user.di.userComponent
import javax.inject.Inject

/** Deletes the account. */
class DeleteAccountFragment : Fragment() {
    @Inject
    lateinit var viewModelFactory: AccountViewModel.Factory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injects after super.onAttach, so viewModelFactory is set before onCreate and the view
        // callbacks that follow.
        context.userComponent.accountComponent().inject(this)
    }
}
