/*
 * Dagger module that builds a new WhatsNewPreferences from the context each time one is requested.
 */
package com.fensanix.features.whatsnew.di

import android.content.Context
import com.fensanix.features.whatsnew.utils.WhatsNewPreferences
import dagger.Module
import dagger.Provides

@Module
open class WhatsNewModule {

    @Provides
    fun providePreferences(context: Context) = WhatsNewPreferences(context)
}
