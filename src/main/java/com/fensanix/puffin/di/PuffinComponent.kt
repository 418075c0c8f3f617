/*
 * Declares what the ticketing graph hands out: the signed-in user's repository, a UI module for
 * each ticketing feature, and the tickets and verification API services. DaggerPuffinComponent
 * implements it and caches each value, so repeated calls return one instance per built component.
 */
package com.fensanix.puffin.di

import android.content.Context
import com.fensanix.api.repository.UserRepository
import com.fensanix.features.cards.di.CardsUiModule
import com.fensanix.features.checkout.di.CheckoutUiModule
import com.fensanix.features.contactless.di.ContactlessUiModule
import com.fensanix.features.coverage.di.CoverageUiModule
import com.fensanix.features.notifications.di.NotificationsUiModule
import com.fensanix.features.permits.di.PermitsUiModule
import com.fensanix.features.subscriptions.di.SubscriptionsUiModule
import com.fensanix.features.tickets.api.TicketsApiService
import com.fensanix.features.tickets.di.TicketsUiModule
import com.fensanix.features.verification.api.VerificationApiService
import com.fensanix.features.verification.di.VerificationUiModule
import com.fensanix.features.vouchers.di.VouchersUiModule

/** The ticketing graph: its UI modules, the signed-in user and the user's tickets and verification APIs. */
interface PuffinComponent {
    /**
     * Built by PuffinModule from the graph's Retrofit and the builder's context.
     */
    fun userRepository(): UserRepository
    fun contactlessUiModule(): ContactlessUiModule
    fun cardsUiModule(): CardsUiModule
    fun checkoutUiModule(): CheckoutUiModule
    fun coverageUiModule(): CoverageUiModule
    fun permitsUiModule(): PermitsUiModule
    /**
     * Comes from the tickets module chosen at build time rather than from PuffinModule.
     */
    fun ticketsUiModule(): TicketsUiModule
    fun notificationsUiModule(): NotificationsUiModule
    fun verificationUiModule(): VerificationUiModule
    fun vouchersUiModule(): VouchersUiModule
    fun subscriptionsUiModule(): SubscriptionsUiModule
    fun ticketsApiService(): TicketsApiService
    fun verificationApiService(): VerificationApiService

    /**
     * context and puffinModule must both be set before build(), which otherwise throws. Each
     * setter returns the builder for chaining.
     */
    interface Builder {
        fun context(context: Context): Builder
        fun puffinModule(puffinModule: PuffinModule): Builder
        fun build(): PuffinComponent
    }
}
