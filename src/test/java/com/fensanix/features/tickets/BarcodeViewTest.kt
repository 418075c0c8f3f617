/*
 * Measures, lays out and draws BarcodeView instances off screen. The tests check the square
 * barcode bounds, the single showed_content report per view, the periodic redraw that runs only
 * while attached, and the Ticketer QR string signed with the key valid now. layout builds a view
 * at a chosen width and cap. resize re-measures it at an exact width with an unspecified height,
 * so the view chooses its own height.
 */
package com.fensanix.features.tickets

import android.app.Activity
import android.graphics.Rect
import android.os.Looper.getMainLooper
import android.view.View.MeasureSpec
import android.widget.FrameLayout
import com.fensanix.features.tickets.api.InitBarcode
import com.fensanix.features.tickets.api.TicketerBarcode
import com.fensanix.features.tickets.api.TicketerKey
import com.fensanix.features.tickets.api.UserTicketBarcode
import com.fensanix.features.tickets.ui.view.BarcodeView
import com.fensanix.puffin.tracked
import com.fensanix.puffin.R
import com.fensanix.puffin.util.generateQrData
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

@RunWith(RobolectricTestRunner::class)
class BarcodeViewTest {
    private val now = DateTime.now()
    /**
     * The old key expired a day ago, and k is valid from an hour ago to an hour ahead, so k is the
     * only key valid now.
     */
    private val ticketer = TicketerBarcode("T1", listOf(TicketerKey("old", now.minusDays(2), now.minusDays(1)), TicketerKey("k", now.minusHours(1), now.plusHours(1))))

    /**
     * A maxSize of -1 leaves the size uncapped, as the 500-wide Init code shows.
     */
    private fun layout(code: UserTicketBarcode, width: Int, maxSize: Int = -1) = BarcodeView(RuntimeEnvironment.getApplication()).apply {
        id = R.id.barcode
        this.maxSize = maxSize
        barcode = code
        resize(width)
    }

    private fun BarcodeView.resize(width: Int) {
        // A raw 0 height spec is UNSPECIFIED with size 0, so the height comes from the view alone.
        measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), 0)
        layout(0, 0, measuredWidth, measuredHeight)
    }

    @Test
    fun drawsSquareCodeOfMeasuredSizeCappedByMaxSizeAndReportsOnce() {
        val view = layout(ticketer, 400, maxSize = 300)
        // Width 400 capped at 300 gives a 300 by 300 square.
        assertEquals(300, view.measuredHeight)
        assertEquals(Rect(0, 0, 300, 300), view.barcodeBounds)
        view.resize(250)
        assertEquals(Rect(0, 0, 250, 250), view.barcodeBounds)
        // Only the first layout is reported, with its 300 bounds; the resize to 250 adds no entry.
        assertEquals(listOf("showed_content {content_type=Ticketer Barcode, item_name=[barcode, 300] 0, 0, 300, 300}"), tracked)

        assertEquals(Rect(0, 0, 500, 500), layout(InitBarcode("I"), 500).barcodeBounds)
        assertTrue(tracked[1].startsWith("showed_content {content_type=Init Barcode"))
        // A Ticketer code with no key valid now is not drawn nor reported.
        assertEquals(Rect(), layout(TicketerBarcode("T", listOf(ticketer.keys[0])), 300).barcodeBounds)
        // Still two entries, so the code with no valid key added none.
        assertEquals(2, tracked.size)
    }

    @Test
    fun refreshRunsWhileAttachedAndStopsOnceDetached() {
        val screen = Robolectric.buildActivity(Activity::class.java).setup()
        val (kept, removed) = List(2) { layout(InitBarcode("I$it"), 200) }
        val root = FrameLayout(screen.get()).apply { addView(kept, 200, 200); addView(removed, 200, 200) }
        screen.get().setContentView(root)
        shadowOf(getMainLooper()).idle()
        root.removeView(removed)
        // Flags are cleared after the first idle, so only redraws that happen after the removal
        // count.
        listOf(kept, removed).forEach { shadowOf(it).clearWasInvalidated() }
        // About eleven seconds of real time, idling the looper after each step so a periodic
        // refresh has time to invalidate the attached view.
        repeat(55) { Thread.sleep(200); shadowOf(getMainLooper()).idle() }
        screen.pause().stop().destroy()
        assertEquals(listOf(true, false), listOf(kept, removed).map { shadowOf(it).wasInvalidated() })
    }

    @Test
    fun ticketerDataIsPayloadAndTimeSignedWithCurrentKey() {
        val data = ticketer.generateQrData()
        val (payload, time, signature) = data.split(":")
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec("k".toByteArray(), "HmacSHA256")) }
        // The string splits into payload, time and signature. The signature is HMAC-SHA256 with
        // key k over "T1:time", written as lowercase hex with two digits per byte.
        assertEquals("T1" to mac.doFinal("T1:$time".toByteArray()).joinToString("") { "%02x".format(it) }, payload to signature)
    }
}
