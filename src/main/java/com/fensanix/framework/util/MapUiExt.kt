package com.fensanix.framework.util

import android.app.Activity

/** True while the activity can still show results. */
fun Activity?.isReady() = this != null && !isFinishing && !isDestroyed
