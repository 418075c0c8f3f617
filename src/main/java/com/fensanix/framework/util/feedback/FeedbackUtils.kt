package com.fensanix.framework.util.feedback

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.fensanix.framework.di.FrameworkConstants

/**
 * Builds and opens the feedback form at the API's /feedback page.
 */
object FeedbackUtils {

    /** The form's URL, carrying the source screen, the build, the user and [FrameworkConstants.feedbackMap]. */
    @JvmStatic
    fun createFeedbackUrl(context: Context, source: String): String =
        Uri.parse(FrameworkConstants.apiUrl.trimEnd('/') + "/feedback").buildUpon()
            .appendQueryParameter("source", source)
            .appendQueryParameter("package", context.packageName)
            .appendQueryParameter("build", FrameworkConstants.buildName)
            .appendQueryParameter("user_id", FrameworkConstants.userId())
            .apply { FrameworkConstants.feedbackMap().forEach { (key, value) -> appendQueryParameter(key, value) } }
            .build().toString()

    /** Opens the form with [debugInformation] prefilled. */
    @JvmStatic
    fun openFeedbackForm(context: Context, source: String, debugInformation: String) {
        val url = Uri.parse(createFeedbackUrl(context, source)).buildUpon()
            .appendQueryParameter("debug_information", debugInformation).build()
        context.startActivity(Intent(Intent.ACTION_VIEW, url).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
