/*
 * Shortcuts to the single framework component held by BaseFrameworkApplication; the context
 * argument is never read, so any context yields the same graph.
 */
package com.fensanix.framework

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.framework.di.FrameworkComponent

/** The app's framework component. */
fun frameworkComponent(context: Context): FrameworkComponent = BaseFrameworkApplication.frameworkComponent

fun RecyclerView.ViewHolder.frameworkComponent() = frameworkComponent(itemView.context)

fun framework(context: Context) = frameworkComponent(context)
