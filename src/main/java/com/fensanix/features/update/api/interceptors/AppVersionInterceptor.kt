/*
 * Adds the build name as a version header to every request. When a response comes back with status
 * 426, it posts a notification on its own channel and then returns the response unchanged.
 */
package com.fensanix.features.update.api.interceptors

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.annotation.DrawableRes
import androidx.core.app.NotificationCompat
import com.fensanix.R
import com.fensanix.framework.di.FrameworkConstants
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the app version with each request, and notifies the user, with the app's [logo], when the
 * API answers that this version must be updated (HTTP 426).
 */
class AppVersionInterceptor(private val context: Context, @DrawableRes private val logo: Int) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request().newBuilder().header("X-App-Version", FrameworkConstants.buildName).build())
        // The notification is only a side effect, and the 426 response still reaches the caller.
        if (response.code == 426) notifyUpdateRequired()
        return response
    }

    private fun notifyUpdateRequired() {
        val manager = context.getSystemService(NotificationManager::class.java)
        // Notification channels exist from Android O. Creating a channel with an ID that already
        // exists keeps that one channel, so this runs on every 426.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL, context.getString(R.string.update_channel), NotificationManager.IMPORTANCE_DEFAULT))
        }
        // The notification ID is derived from the channel name, so each later notice replaces the
        // earlier one instead of stacking.
        manager.notify(CHANNEL.hashCode(), NotificationCompat.Builder(context, CHANNEL)
            .setSmallIcon(logo)
            .setContentTitle(context.getString(R.string.update_required_title))
            .build())
    }

    private companion object {
        const val CHANNEL = "app_update"
    }
}
