package com.fensanix.puffin.di

import android.content.Context
import com.fensanix.api.preference.OAuthTokenPreference
import com.fensanix.api.repository.UserRepository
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
}
