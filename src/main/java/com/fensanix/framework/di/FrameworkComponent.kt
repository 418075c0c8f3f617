/*
 * The contract of the framework graph that the rest of the app reads through frameworkComponent.
 * Its builder must receive the context and all three modules before build.
 */
package com.fensanix.framework.di

import android.content.Context
import android.content.pm.ShortcutInfo
import com.fensanix.api.repository.HeartbeatRepository
import com.fensanix.config.api.Config
import com.fensanix.config.api.ConfigRepository
import com.fensanix.config.di.ConfigModule
import com.fensanix.framework.ui.navigationdrawer.model.MenuItem
import kotlinx.coroutines.CoroutineScope

/**
 * The framework's graph: config, the registered screens, navigation overlay, shortcuts and the
 * app-wide coroutine scope and the heartbeat repository.
 */
interface FrameworkComponent {
    fun config(): Config
    fun configRepository(): ConfigRepository
    /**
     * The returned collections are FrameworkModule's registries, typed read-only here.
     */
    fun uiModules(): List<UiModule>
    fun navigationOverlay(): Map<Int, MenuItem>
    fun appShortcuts(): List<ShortcutInfo>
    /**
     * The application-wide scope that FrameworkModule marks with SharedAppScope.
     */
    fun sharedScope(): CoroutineScope
    fun heartbeatRepository(): HeartbeatRepository

    interface Builder {
        fun context(context: Context): Builder
        fun apiModule(apiModule: ApiModule): Builder
        fun configModule(configModule: ConfigModule): Builder
        fun frameworkModule(frameworkModule: FrameworkModule): Builder
        /**
         * Every setter above must have been called first; a missing one makes build fail.
         */
        fun build(): FrameworkComponent
    }
}
