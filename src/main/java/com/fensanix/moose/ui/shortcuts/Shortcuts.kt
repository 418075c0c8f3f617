package com.fensanix.moose.ui.shortcuts

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.graphics.drawable.Icon
import com.fensanix.framework.di.FrameworkConstants
import com.fensanix.locales.str
import com.fensanix.moose.R

/** A launcher shortcut opening the launch screen with [id] as its action; null without a launch screen. */
private fun shortcut(context: Context, id: String, label: Int): ShortcutInfo? {
    val screen = FrameworkConstants.launchActivity ?: return null
    return ShortcutInfo.Builder(context, id)
        .setShortLabel(label.str())
        .setIcon(Icon.createWithResource(context, R.drawable.ic_shortcut_moose))
        .setIntent(Intent(context, screen).setAction("${context.packageName}.shortcut.$id"))
        .build()
}

/** Opens the favourites. */
object FavouritesShortcut {
    @JvmStatic
    fun create(context: Context) = shortcut(context, "favourites", R.string.shortcut_favourites)
}

/** Opens the journey planner. */
object JourneyPlanShortcut {
    @JvmStatic
    fun create(context: Context) = shortcut(context, "journey_plan", R.string.shortcut_journey_plan)
}

/** Opens the timetables (lines list). */
object TimetablesShortcut {
    @JvmStatic
    fun create(context: Context) = shortcut(context, "timetables", R.string.shortcut_timetables)
}

/** Opens the services list. */
object ServicesShortcut {
    @JvmStatic
    fun create(context: Context) = shortcut(context, "services", R.string.shortcut_services)
}
