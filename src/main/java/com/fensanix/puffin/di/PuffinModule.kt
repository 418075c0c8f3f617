/*
 * Supplies the user repository and the two ticketing API services from the graph's Retrofit. The
 * class and its methods are open, so a subclass passed to the component builder can override any
 * of them.
 */
package com.fensanix.puffin.di

import android.content.Context
import com.fensanix.api.preference.OAuthTokenPreference
import com.fensanix.api.repository.UserRepository
import com.fensanix.features.tickets.api.TicketsApiService
import com.fensanix.features.verification.api.VerificationApiService
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit
import retrofit2.create

/** The ticketing graph's bindings. */
@Module
open class PuffinModule {

    /** Reads the signed-in user from the same stored preference as the user graph. */
    @Provides
    open fun providesUserRepository(context: Context, retrofit: Retrofit) =
        UserRepository(OAuthTokenPreference(context), retrofit.create(), retrofit.create())

    /**
     * retrofit.create() infers the service interface from the declared return type, so that type
     * must stay explicit.
     */
    @Provides
    open fun providesTicketsApiService(retrofit: Retrofit): TicketsApiService = retrofit.create()

    @Provides
    open fun providesVerificationApiService(retrofit: Retrofit): VerificationApiService = retrofit.create()
}
