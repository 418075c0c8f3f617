package com.fensanix.api.model

import android.content.Context

/**
 * A row of the settings list; a row with no action is a header or plain text.
 */
open class AboutItem(val title: String, val action: ((Context) -> Unit)? = null) {

    companion object {
        @JvmStatic
        fun getHeaderAboutItem(title: String) = AboutItem(title)
    }
}
