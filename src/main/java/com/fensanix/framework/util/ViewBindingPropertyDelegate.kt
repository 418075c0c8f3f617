/*
 * Inflates an activity's view binding through the activity's layout inflater on the first property
 * read, then hands back that same binding on every later read.
 */
package com.fensanix.framework.util

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Inflates an activity's view binding on first read and keeps it.
 */
class ViewBindingPropertyDelegate<T : ViewBinding>(
    private val activity: Activity,
    private val inflate: (LayoutInflater) -> T
) : ReadOnlyProperty<Any, T> {

    private var binding: T? = null

    /**
     * The first read stores the new binding, so each later read skips inflation.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): T =
        binding ?: inflate(activity.layoutInflater).also { binding = it }
}
