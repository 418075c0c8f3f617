/*
 * Account screen whose view-model factory is injected from the user graph's account graph.
 */
package com.fensanix.features.account.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.fensanix.features.account.ui.viewmodel.AccountViewModel
import com.fensanix.user.di.userComponent
import javax.inject.Inject

/** Account screen. */
class AccountActivity : AppCompatActivity() {
    @Inject
    lateinit var viewModelFactory: AccountViewModel.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injects before super.onCreate, so viewModelFactory is already set when the base class's
        // creation work runs.
        userComponent.accountComponent().inject(this)
        super.onCreate(savedInstanceState)
    }
}
