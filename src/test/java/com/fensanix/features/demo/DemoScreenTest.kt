/*
 * Opens the demo screen the way the settings list does, by running the single about item from the
 * demo UI module. The intent that this starts is captured from the application and fed to
 * Robolectric, so the activity is built from exactly that intent. The test then checks which
 * barcode kind each BarcodeView holds, that one view is capped by its maxSize, how many
 * showed_content reports were made, and the colours of the snackbars its buttons queue.
 */
package com.fensanix.features.demo

import android.graphics.drawable.ColorDrawable
import android.view.View
import com.fensanix.features.demo.di.DemoUiModule_Factory
import com.fensanix.features.demo.ui.DemoActivity
import com.fensanix.features.tickets.api.InitBarcode
import com.fensanix.features.tickets.api.PassengerBarcode
import com.fensanix.features.tickets.api.TicketerBarcode
import com.fensanix.features.tickets.ui.view.BarcodeView
import com.fensanix.framework.util.SnackbarUtils
import com.fensanix.puffin.tracked
import com.google.android.material.snackbar.Snackbar
import com.fensanix.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DemoScreenTest {

    @Test
    fun settingsItemOpensDemoScreenWithBarcodesAndStyledSnackbars() {
        val app = RuntimeEnvironment.getApplication()
        // The module has exactly one about item, and running its action with the application
        // starts the demo activity.
        DemoUiModule_Factory.create { app }.get().aboutItem().single().action!!(app)
        val screen = Robolectric.buildActivity(DemoActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val activity = screen.get()

        fun barcode(id: Int) = activity.findViewById<BarcodeView>(id).barcode
        assertTrue(barcode(R.id.barcode) is TicketerBarcode && barcode(R.id.barcode2) is TicketerBarcode)
        assertTrue(barcode(R.id.i_barcode) is InitBarcode && barcode(R.id.p_barcode2) is PassengerBarcode)
        val capped = activity.findViewById<BarcodeView>(R.id.barcode2)
        // With a maxSize set, barcode2 measures exactly that wide.
        assertEquals(capped.maxSize, capped.measuredWidth)
        // Counts "showed_content" entries in the shared tracked list, and expects six once setup
        // has drawn the screen.
        assertEquals(6, tracked.count { it.startsWith("showed_content") })

        // The last one queued: another test's snackbar may still be showing.
        val queue = SnackbarUtils::class.java.getDeclaredField("queue").apply { isAccessible = true }.get(SnackbarUtils) as ArrayDeque<*>
        // Each button's snackbar must carry its style's colour as its background.
        mapOf(R.id.caution_button to SnackbarUtils.Style.Caution, R.id.success_button to SnackbarUtils.Style.Success).forEach { (id, style) ->
            activity.findViewById<View>(id).performClick()
            // A queue entry is either a Pair holding the Snackbar second or the Snackbar itself,
            // so both shapes are unwrapped.
            val bar = queue.last().let { if (it is Pair<*, *>) it.second else it } as Snackbar
            assertEquals(style.color, (bar.view.background as ColorDrawable).color)
        }
        // Tears the activity down so its views do not outlive the test.
        screen.pause().stop().destroy()
    }
}
