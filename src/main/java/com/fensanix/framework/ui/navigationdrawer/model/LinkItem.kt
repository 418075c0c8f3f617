package com.fensanix.framework.ui.navigationdrawer.model

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * A drawer entry that opens a web page, whose URL is built when it is tapped.
 */
class LinkItem(val url: () -> String) : MenuItem() {

    override fun open(context: Context) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
