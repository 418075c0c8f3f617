/*
 * Builds the app-wide framework graph on creation and keeps it, with the application context, in
 * static fields that the rest of the code reads. onCreate builds the graph first, then calls the
 * subclass's loadAppConfig. The other abstract hooks and postCreate are not called from this
 * class. postCreate pushes whatever shortcut list the graph holds to the launcher.
 */
package com.fensanix.framework

import android.app.Application
import android.content.Context
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.os.Build
import com.fensanix.api.model.AboutItem
import com.fensanix.config.di.ConfigModule
import com.fensanix.framework.di.ApiModule
import com.fensanix.framework.di.DaggerFrameworkComponent
import com.fensanix.framework.di.FrameworkComponent
import com.fensanix.framework.di.FrameworkModule
import com.fensanix.framework.di.UiModule
import com.fensanix.framework.ui.navigationdrawer.model.MenuItem

/**
 * Builds the framework graph and loads the config; the app fills in its screens, navigation,
 * settings and shortcuts.
 */
abstract class BaseFrameworkApplication : Application() {

    companion object {
        /**
         * Set in initFrameworkComponent; reading it before that runs throws, since it is lateinit.
         */
        lateinit var frameworkComponent: FrameworkComponent

        lateinit var appContext: Context
    }

    val apiModule = ApiModule()

    val configModule = ConfigModule()

    open fun initFrameworkComponent() {
        frameworkComponent = DaggerFrameworkComponent.builder()
            .context(this)
            .apiModule(apiModule)
            .configModule(configModule)
            .frameworkModule(initFrameworkModule())
            .build()
    }

    /**
     * Override point for a FrameworkModule subclass; it is called once for each
     * initFrameworkComponent call.
     */
    open fun initFrameworkModule() = FrameworkModule()

    abstract fun loadAppConfig()

    abstract fun initComponents()

    abstract fun setupModules(modules: List<UiModule>)

    abstract fun setupAppShortcuts(shortcuts: List<ShortcutInfo>)

    abstract fun setupAboutItems(items: List<AboutItem>)

    abstract fun setupNavigation(overlay: Map<Int, MenuItem>)

    abstract fun setup()

    /** Publishes the app shortcuts that setup chose. */
    open fun postCreate() {
        // ShortcutManager exists only from API 25 (N_MR1), so older devices skip publishing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            // Replaces all dynamic shortcuts with the graph's cached list, so entries added to
            // that list after this call are not published until postCreate runs again.
            getSystemService(ShortcutManager::class.java)?.dynamicShortcuts = frameworkComponent.appShortcuts()
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Stored before the graph is built, so code reached from either later step can already
        // read appContext.
        appContext = applicationContext
        // The config is loaded before the subclass builds its components, which all read it.
        initFrameworkComponent()
        loadAppConfig()
    }
}
