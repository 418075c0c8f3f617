/*
 * A property delegate that caches one binding and inflates a new one whenever the fragment's view
 * lifecycle owner differs from the one it last saw.
 */
package com.fensanix.framework.util

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** Inflates a fragment's view binding once for each of its views. */
class FragmentViewBindingPropertyDelegate<T : ViewBinding>(
    private val fragment: Fragment,
    private val inflate: (LayoutInflater) -> T
) : ReadOnlyProperty<Fragment, T> {

    private var binding: T? = null
    /**
     * Compared by identity, because each new fragment view brings a new view lifecycle owner.
     */
    private var owner: LifecycleOwner? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // Fails when the fragment has no view, so the binding can be read only during a view's
        // life.
        val current = fragment.viewLifecycleOwner
        if (current !== owner) {
            binding = inflate(fragment.layoutInflater)
            owner = current
        }
        return binding!!
    }
}
