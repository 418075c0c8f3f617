package com.fensanix.framework.ui.navigationdrawer.model

import android.content.Context

/**
 * An entry of the navigation drawer.
 */
abstract class MenuItem {
    var order = 0
    var iconRes = 0
    var extraIconRes = 0
    var extraIconDescription: String? = null
    var title: String? = null

    /** Runs when the entry is tapped. */
    abstract fun open(context: Context)
}
