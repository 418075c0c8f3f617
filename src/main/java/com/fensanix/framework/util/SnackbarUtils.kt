package com.fensanix.framework.util

import android.graphics.Color
import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

/**
 * Shows snackbars one after another, coloured by their [Style].
 */
object SnackbarUtils {

    enum class Style(val color: Int) {
        Success(Color.rgb(46, 125, 50)),
        Info(Color.rgb(21, 101, 192)),
        Warning(Color.rgb(249, 168, 37)),
        Caution(Color.rgb(239, 108, 0)),
        Error(Color.rgb(198, 40, 40))
    }

    /** Each queued snackbar with the view it was queued for. */
    private val queue = ArrayDeque<Pair<View, Snackbar>>()

    @JvmStatic
    fun queueSnackbar(view: View, message: String, style: Style) = queueSnackbar(view, message, null, null, style)

    @JvmStatic
    fun queueSnackbar(
        view: View,
        @StringRes message: Int,
        action: String? = null,
        onAction: ((View) -> Unit)? = null,
        style: Style = Style.Info
    ) = queueSnackbar(view, view.context.getString(message), action, onAction, style)

    /** Queues a snackbar; it shows once those queued before it are dismissed. */
    @JvmStatic
    fun queueSnackbar(view: View, message: String, action: String?, onAction: ((View) -> Unit)?, style: Style) {
        val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)
        snackbar.view.setBackgroundColor(style.color)
        if (action != null && onAction != null) snackbar.setAction(action) { onAction(it) }
        snackbar.addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
            override fun onDismissed(transientBottomBar: Snackbar, event: Int) {
                queue.removeAll { it.second == transientBottomBar }
                queue.firstOrNull()?.second?.show()
            }
        })
        // Snackbars of screens that have closed would never be dismissed, so they are dropped.
        val head = queue.firstOrNull()
        queue.removeAll { !it.first.isAttachedToWindow }
        queue.addLast(view to snackbar)
        if (queue.first() !== head) queue.first().second.show()
    }
}
