package com.fensanix.puffin

import android.app.Application
import com.fensanix.config.di.ConfigModule
import com.fensanix.features.tickets.di.TicketsModule
import com.fensanix.framework.BaseFrameworkApplication
import com.fensanix.framework.di.ApiModule
import com.fensanix.framework.di.DaggerFrameworkComponent
import com.fensanix.framework.di.FrameworkConstants
import com.fensanix.framework.di.FrameworkModule
import com.fensanix.framework.util.tracking.Tracker
import com.fensanix.puffin.di.DaggerPuffinComponent
import com.fensanix.puffin.di.PuffinComponent
import com.fensanix.puffin.di.PuffinModule
import com.fensanix.puffin.di.PuffinModuleProvider

/** Until the app's Application compiles: the framework and Puffin graphs, the tickets module registered. */
class PuffinTestApp : Application(), PuffinModuleProvider {
    override lateinit var puffinComponent: PuffinComponent
    override fun initPuffinComponent() {
        puffinComponent = DaggerPuffinComponent.builder().context(this).puffinModule(initPuffinModule()).build()
    }
    override fun initPuffinModule() = PuffinModule()
    override fun provideTicketsModule() = TicketsModule()

    override fun onCreate() {
        super.onCreate()
        FrameworkConstants.apiUrl = "http://localhost:1"
        FrameworkConstants.defaultTracker = Events.apply { all.clear() }
        BaseFrameworkApplication.frameworkComponent = DaggerFrameworkComponent.builder().context(this)
            .apiModule(ApiModule()).configModule(ConfigModule()).frameworkModule(FrameworkModule()).build()
        initPuffinComponent()
        (BaseFrameworkApplication.frameworkComponent.uiModules() as MutableList).add(puffinComponent.ticketsUiModule())
    }

    /** Records events as "name params". */
    object Events : Tracker() {
        val all = mutableListOf<String>()
        override fun init() {}
        override fun trackEvent(name: String, params: Map<String, String>) { all += "$name $params" }
        override fun logException(exception: Exception) { all += "$exception" }
    }
}
