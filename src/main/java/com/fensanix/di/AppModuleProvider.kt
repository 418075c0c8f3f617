/*
 * Lets code reach the app graph by casting the application, as LaunchActivity does.
 */
package com.fensanix.di

interface AppModuleProvider {
    var appComponent: AppComponent

    fun initAppComponent()

    fun initAppModule(): AppModule
}
