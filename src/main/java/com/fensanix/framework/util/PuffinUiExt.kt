package com.fensanix.framework.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.provider.Settings
import androidx.appcompat.content.res.AppCompatResources

/** This device's Android ID. */
val Context.deviceId: String
    get() = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID).orEmpty()

/** Starts this intent, in a new task when [context] is not an activity. */
fun Intent.launch(context: Context) =
    context.startActivity(if (context is Activity) this else addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))

/** This drawable resource, for [context]'s theme. */
fun Int.resolveDrawable(context: Context): Drawable = AppCompatResources.getDrawable(context, this)!!
