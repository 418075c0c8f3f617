package com.fensanix

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.fensanix.api.model.AboutItem
import com.fensanix.framework.di.UiModule
import com.fensanix.framework.frameworkComponent
import com.fensanix.locales.str

/**
 * Lets the user choose which screen the launcher opens, among the modules that offer one.
 */
class InitialScreenAboutItem : AboutItem(R.string.initial_screen_title.str(), { context ->
    val modules = candidates(context)
    AlertDialog.Builder(context)
        .setTitle(R.string.initial_screen_title)
        .setItems(modules.map { it.javaClass.simpleName.removeSuffix("UiModule") }.toTypedArray()) { _, which ->
            prefs(context).edit().putString(INITIAL_SCREEN, modules[which].javaClass.name).apply()
        }
        .show()
}) {

    companion object {
        private const val INITIAL_SCREEN = "initial_screen"

        private fun prefs(context: Context) = context.getSharedPreferences("app", Context.MODE_PRIVATE)

        private fun candidates(context: Context) = frameworkComponent(context).uiModules().filter { it.launchIntent() != null }

        /** The chosen module while it is registered, else the first that offers a screen. */
        fun initialScreen(context: Context): UiModule? {
            val chosen = prefs(context).getString(INITIAL_SCREEN, null)
            val modules = candidates(context)
            return modules.firstOrNull { it.javaClass.name == chosen } ?: modules.firstOrNull()
        }
    }
}
