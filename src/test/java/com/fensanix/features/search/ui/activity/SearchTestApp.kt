package com.fensanix.features.search.ui.activity

import android.app.Application
import com.fensanix.api.provider.ContextLocaleProvider
import com.fensanix.config.di.ConfigModule
import com.fensanix.di.AppMooseModule
import com.fensanix.features.explore.di.ExploreModule
import com.fensanix.framework.BaseFrameworkApplication
import com.fensanix.framework.di.ApiModule
import com.fensanix.framework.di.DaggerFrameworkComponent
import com.fensanix.framework.di.FrameworkModule
import com.fensanix.locales.AppLocale
import com.fensanix.moose.di.DaggerMooseComponent
import com.fensanix.moose.di.MooseComponent
import com.fensanix.moose.di.MooseModuleProvider

/** Stands in for the app's Application until it compiles: builds only the framework and Moose graphs. */
class SearchTestApp : Application(), MooseModuleProvider {
    override lateinit var mooseComponent: MooseComponent

    override fun onCreate() {
        super.onCreate()
        BaseFrameworkApplication.frameworkComponent = DaggerFrameworkComponent.builder().context(this)
            .apiModule(ApiModule()).configModule(ConfigModule()).frameworkModule(FrameworkModule()).build()
        AppLocale.localeProvider = ContextLocaleProvider(this)
        initMooseComponent()
    }

    override fun initMooseComponent() {
        mooseComponent = DaggerMooseComponent.builder().context(this).mooseModule(initMooseModule()).build()
    }

    override fun initMooseModule() = AppMooseModule()

    override fun provideExploreModule() = ExploreModule()
}
