/*
 * Supplies a host activity and a GoogleMap backed by java.lang.reflect proxies, so map code can
 * run in tests without the map renderer. StandInMap answers the delegate calls the map code makes:
 * camera position and projection come from the fixed region. addMarker builds a marker delegate
 * whose calls are recorded in the shared markers list and icons map. The companion's init
 * registers proxy factories for camera updates and bitmap descriptors before any map call can need
 * them. proxy fills in defaults for primitive return types when a handler gives no answer.
 */
package com.fensanix.features.explore.ui.overlays

import android.graphics.Bitmap
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.fensanix.R
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.maps.zzad
import com.google.android.gms.internal.maps.zzi
import com.google.android.gms.internal.maps.zzx
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.IProjectionDelegate
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.VisibleRegion
import java.lang.reflect.Method
import java.lang.reflect.Proxy

/** The map screen's host activity: the framework layout with its R.id.bottom_sheet. */
class MapHostActivity : AppCompatActivity() {
    override fun onCreate(state: Bundle?) {
        // The theme is set before super.onCreate, so the AppCompat views in activity_base inflate
        // with it.
        setTheme(R.style.AppTheme)
        super.onCreate(state)
        setContentView(R.layout.activity_base)
    }
}

/** A GoogleMap stand-in (Maps can't render here): proxied delegates keep the camera and the markers. */
class StandInMap(val region: LatLngBounds) {
    val markers = mutableListOf<Marker>()
    val icons = HashMap<Marker, Bitmap>()
    /**
     * The camera always sits at the region's centre at zoom 12. The projection's visible region is
     * built from the region's own corners and bounds, so the whole region counts as on screen.
     */
    val map = GoogleMap(proxy(IGoogleMapDelegate::class.java) { m, a ->
        when (m.name) {
            "getCameraPosition" -> CameraPosition(region.center, 12f, 0f, 0f)
            "getProjection" -> proxy(IProjectionDelegate::class.java) { _, _ ->
                region.run { VisibleRegion(southwest, southwest, northeast, northeast, this) }
            }
            "addMarker" -> marker((a[0] as MarkerOptions).position)
            "addPolyline" -> proxy(zzad::class.java) { _, _ -> null }
            else -> null
        }
    })

    private fun marker(at: LatLng): zzx {
        // The position starts under the key that the position getter reads, so a new marker
        // reports where it was added.
        val state = hashMapOf<String, Any?>("zzi" to at)
        // lateinit lets the handler refer to the very delegate it belongs to.
        lateinit var delegate: zzx
        // Setter names map to the state keys that their getters read back. zzs stores the icon by
        // unwrapping the Bitmap that the descriptor factory proxy wrapped, and zzn removes the
        // marker from markers. zzC answers true only for this same delegate, and zzg returns its
        // identity hash.
        delegate = proxy(zzx::class.java) { m, a ->
            // setters (position, tag, z-index) and the getters that read them back
            mapOf("zzu" to "zzi", "zzx" to "zzh", "zzA" to "zzf")[m.name]?.let { state[it] = a[0] }
                    ?: when (m.name) {
                        "zzs" -> icons.put(Marker(delegate), ObjectWrapper.unwrap(a[0] as IObjectWrapper) as Bitmap)
                        "zzn" -> markers.remove(Marker(delegate))
                        "zzC" -> a[0] === delegate
                        "zzg" -> System.identityHashCode(delegate)
                        else -> state[m.name]
                    }
        }
        // Every marker is listed as soon as it is created.
        return delegate.also { markers.add(Marker(it)) }
    }

    companion object {
        init {
            // Camera updates wrap their arguments as a list, so any CameraUpdateFactory call
            // succeeds without the maps service.
            CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate::class.java) { _, a -> ObjectWrapper.wrap(a.toList()) })
            // A bitmap descriptor wraps the Bitmap itself, which the marker's zzs handler unwraps
            // into icons.
            BitmapDescriptorFactory.zza(proxy(zzi::class.java) { _, a -> ObjectWrapper.wrap(a[0]!!) })
        }

        /**
         * A proxy cannot return null for a primitive result, so a null answer becomes false, 0 or
         * 0f for boolean, int and float returns. A null argument array is passed to the handler as
         * an empty one.
         */
        @Suppress("UNCHECKED_CAST")
        fun <T> proxy(type: Class<T>, handler: (Method, Array<Any?>) -> Any?): T =
                Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, a ->
                    handler(m, a ?: arrayOf()) ?: when (m.returnType) {
                        java.lang.Boolean.TYPE -> false
                        Integer.TYPE -> 0
                        java.lang.Float.TYPE -> 0f
                        else -> null
                    }
                } as T
    }
}
