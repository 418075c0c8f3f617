/*
 * A settings row whose action offers three night modes in a single-choice dialog. The checked row
 * is the stored mode's index in modes, so the labels array must list them in the same order.
 */
package com.fensanix

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import com.fensanix.api.model.AboutItem
import com.fensanix.framework.util.darkMode
import com.fensanix.locales.str

/**
 * Sets the dark-theme setting: follow the system, light or dark.
 */
class DarkThemeAboutItem : AboutItem(R.string.dark_theme_title.str(), { context ->
    val modes = intArrayOf(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.MODE_NIGHT_YES)
    AlertDialog.Builder(context)
        .setTitle(R.string.dark_theme_title)
        .setSingleChoiceItems(R.array.dark_theme_options, modes.indexOf(context.darkMode)) { dialog, which ->
            context.darkMode = modes[which]
            // Applied at once as well as stored, so open activities switch without a restart.
            AppCompatDelegate.setDefaultNightMode(modes[which])
            dialog.dismiss()
        }
        .show()
})
