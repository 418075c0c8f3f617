/*
 * Declares how the user graph builds its parts from a Context and a Retrofit. Service interfaces
 * come from retrofit.create(), and the token and terms preferences come from the context. The
 * repository combines the token preference with the login and account services. The account, login
 * and preferences UI modules each take that repository, so they work with the same user data.
 */
package com.fensanix.user.di

import android.content.Context
import com.fensanix.api.preference.OAuthTokenPreference
import com.fensanix.api.repository.UserRepository
import com.fensanix.features.account.api.AccountApiService
import com.fensanix.features.account.di.AccountUiModule
import com.fensanix.features.login.api.helper.LoginApiService
import com.fensanix.features.login.di.LoginUiModule
import com.fensanix.features.preferences.api.provider.OptInPreferenceProvider
import com.fensanix.features.preferences.api.service.UserPreferenceApiService
import com.fensanix.features.preferences.di.PreferencesUiModule
import com.fensanix.features.terms.api.helpers.TermsApiService
import com.fensanix.features.terms.api.preference.TermsPreference
import com.fensanix.features.terms.di.TermsUiModule
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit
import retrofit2.create

/** Bindings of the user graph; the API services come from the HAL Retrofit. */
@Module
class UserModule {
    /**
     * Reads and writes the token through the context. PuffinModule builds the same preference type
     * for its repository.
     */
    @Provides
    fun providesOAuthTokenPreferences(context: Context) = OAuthTokenPreference(context)

    /**
     * The service type is inferred from the declared return type, so that type must stay explicit.
     */
    @Provides
    fun providesLoginApiService(retrofit: Retrofit): LoginApiService = retrofit.create()

    @Provides
    fun providesAccountApiService(retrofit: Retrofit): AccountApiService = retrofit.create()

    /**
     * Uses the same constructor as PuffinModule's repository, but here the two services come in as
     * separate bindings.
     */
    @Provides
    fun providesUserRepository(preference: OAuthTokenPreference, loginApi: LoginApiService, accountApi: AccountApiService) =
        UserRepository(preference, loginApi, accountApi)

    @Provides
    fun providesTermsPreferences(context: Context) = TermsPreference(context)

    @Provides
    fun providesAccountUiModule(context: Context, userRepository: UserRepository) = AccountUiModule(context, userRepository)

    @Provides
    fun providesLoginUiModule(context: Context, userRepository: UserRepository) = LoginUiModule(context, userRepository)

    /**
     * Unlike the account and login modules, the terms module takes only the context.
     */
    @Provides
    fun providesTermsUiModule(context: Context) = TermsUiModule(context)

    @Provides
    fun providesUserPreferenceApiService(retrofit: Retrofit): UserPreferenceApiService = retrofit.create()

    /**
     * Needs an OptInPreferenceProvider binding, which no method here provides.
     */
    @Provides
    fun providesPreferencesUiModule(context: Context, userRepository: UserRepository, optInPreferenceProvider: OptInPreferenceProvider) =
        PreferencesUiModule(context, userRepository, optInPreferenceProvider)

    /**
     * Built from the same Retrofit as the other user services.
     */
    @Provides
    fun providesTermsApiService(retrofit: Retrofit): TermsApiService = retrofit.create()
}
