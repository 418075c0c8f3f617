/*
 * Builds About rows from formatted string resources: the config version read from the framework
 * graph, a version the caller passes in, and this app's package name.
 */
package com.fensanix.framework.util

import android.content.Context
import com.fensanix.api.model.AboutItem
import com.fensanix.framework.R
import com.fensanix.framework.frameworkComponent

/** Settings rows that describe the build. */
object ExtraAboutItems {

    /**
     * Reaches the framework graph, so it must run after the application's onCreate has built it.
     */
    fun getConfigAboutItem(context: Context) =
        AboutItem(context.getString(R.string.about_config_version, frameworkComponent(context).config().version))

    fun getAppVersionAboutItem(context: Context, version: String) = AboutItem(context.getString(R.string.about_app_version, version))

    fun getAppPackageAboutItem(context: Context) = AboutItem(context.getString(R.string.about_app_package, context.packageName))
}
