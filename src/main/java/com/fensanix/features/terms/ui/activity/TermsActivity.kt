/*
 * An activity that has its TermsRepository injected, when created, from the terms subcomponent of
 * the user component.
 */
package com.fensanix.features.terms.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.fensanix.features.terms.api.helpers.TermsRepository
import com.fensanix.user.di.userComponent
import javax.inject.Inject

/** Asks the user to accept the terms. */
class TermsActivity : AppCompatActivity() {
    @Inject
    lateinit var termsRepo: TermsRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the repository is already set when any restored
        // fragments are created.
        userComponent.termsComponent().inject(this)
        super.onCreate(savedInstanceState)
    }
}
