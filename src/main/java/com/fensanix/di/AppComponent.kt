/*
 * Exposes the app graph's one injection target, its list of settings rows, the app-level UI
 * modules and three further components. Builder takes the Context and an AppModule, then build
 * creates the graph.
 */
package com.fensanix.di

import android.content.Context
import com.fensanix.LaunchActivity
import com.fensanix.api.model.AboutItem
import com.fensanix.features.about.di.AboutComponent
import com.fensanix.features.about.di.AboutUiModule
import com.fensanix.features.demo.di.DemoUiModule
import com.fensanix.features.licence.di.LicenceComponent
import com.fensanix.features.licence.di.LicenceUiModule
import com.fensanix.features.offboarding.di.DecommissionedUiModule
import com.fensanix.features.update.di.UpdateUiModule
import com.fensanix.features.whatsnew.di.WhatsNewComponent
import com.fensanix.features.whatsnew.di.WhatsNewUiModule

/**
 * The app's own graph: launch, settings, what's new, licences and the app-level screens.
 */
interface AppComponent {
    fun inject(activity: LaunchActivity)
    fun aboutItems(): ArrayList<AboutItem>
    fun appUiModule(): AppUiModule
    fun decommissionedUiModule(): DecommissionedUiModule
    fun updateUiModule(): UpdateUiModule
    fun whatsNewUiModule(): WhatsNewUiModule
    fun licenceUiModule(): LicenceUiModule
    fun aboutUiModule(): AboutUiModule
    fun demoUiModule(): DemoUiModule
    fun whatsNewComponent(): WhatsNewComponent
    fun licenceComponent(): LicenceComponent
    fun aboutComponent(): AboutComponent

    /**
     * Context and AppModule are the graph's inputs; AppModule's UI module providers all take this
     * Context.
     */
    interface Builder {
        fun context(context: Context): Builder
        fun appModule(appModule: AppModule): Builder
        fun build(): AppComponent
    }
}
