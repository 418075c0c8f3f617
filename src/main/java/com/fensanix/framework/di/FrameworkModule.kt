package com.fensanix.framework.di

import android.content.pm.ShortcutInfo
import com.fensanix.framework.ui.navigationdrawer.model.MenuItem
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The framework's mutable registries, which the app fills in its setup.
 */
@Module
open class FrameworkModule {

    @Provides
    fun providesUiModules(): MutableList<UiModule> = mutableListOf()

    /** Keyed by menu item id. */
    @Provides
    fun providesNavigationOverlay(): MutableMap<Int, MenuItem> = linkedMapOf()

    @Provides
    fun providesAppShortcuts(): MutableList<ShortcutInfo> = mutableListOf()

    @Provides
    @SharedAppScope
    fun providesSharedScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
}
