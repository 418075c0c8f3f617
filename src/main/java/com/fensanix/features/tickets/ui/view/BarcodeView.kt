/*
 * Draws a square barcode image for the assigned UserTicketBarcode: a QR code for TicketerBarcode
 * and PassengerBarcode, and an Aztec code for InitBarcode. onMeasure makes height equal width,
 * capped by the maxSize attribute. onFinishInflate, onLayout and a repeating coroutine rebuild the
 * bitmap through recreateBarcode, and onDraw scales it into barcodeRect. Setting barcode restarts
 * that coroutine. Detaching cancels it, and attaching reassigns barcode to restart it.
 */
package com.fensanix.features.tickets.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.fensanix.features.tickets.api.InitBarcode
import com.fensanix.features.tickets.api.PassengerBarcode
import com.fensanix.features.tickets.api.TicketerBarcode
import com.fensanix.features.tickets.api.UserTicketBarcode
import com.fensanix.framework.di.FrameworkConstants
import com.fensanix.puffin.R
import com.fensanix.puffin.util.BarcodeUtils
import com.fensanix.puffin.util.currentKey
import com.fensanix.puffin.util.generateBarcodeData
import com.fensanix.puffin.util.generateQrData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTime

class BarcodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defaultStyle: Int = 0
) : View(context, attrs, defaultStyle) {
    companion object {
        /**
         * Interval between regenerations, in milliseconds.
         */
        private const val REPAINT_TIMEOUT: Long = 10 * 1000 // 10 sec
    }

    private val scope by lazy { CoroutineScope(Dispatchers.Default) }
    private var timerTask: Job? = null
    /**
     * Set at the end of recreateBarcode and cleared before each loop or layout rebuild; only
     * onFinishInflate reads it, to skip a second build.
     */
    private var painted = false

    /**
     * A 1x1 placeholder, so onDraw has a bitmap to draw before the first build succeeds.
     */
    private var barcodeBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565)
    var activationDate: DateTime = DateTime.now()
    /**
     * Upper limit in pixels for the side length; onMeasure applies it only when above 0, so the
     * default -1 means no limit.
     */
    var maxSize = -1
    val barcodePaint = Paint()
    var barcodeBounds = Rect(0, 0, 0, 0)
    var barcodeRect = Rect(0, 0, 0, 0)
    var barcode: UserTicketBarcode? = null
        set(value) {
            field = value
            // Cancels the previous loop, so at most one job per view is launched by this setter.
            timerTask?.cancel()
            // Regenerates the barcode every REPAINT_TIMEOUT, starting after the first delay, until
            // the next assignment or a detach cancels the loop. Regeneration and redraw run on Main
            // because they read measured size and padding and touch the view.
            timerTask = scope.launch {
                delay(REPAINT_TIMEOUT)
                while (isActive) {
                    withContext(Dispatchers.Main) {
                        painted = false
                        recreateBarcode()
                        invalidate()
                    }
                    delay(REPAINT_TIMEOUT)
                }
            }
            // Starts a new measure and layout pass; onLayout rebuilds the bitmap only when the
            // view's bounds changed.
            requestLayout()
        }

    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.BarcodeView,
            defaultStyle,
            0
        )
        try {
            // Falls back to -1 when the attribute is absent; the finally block recycles the array
            // even if reading throws.
            maxSize = typedArray.getDimensionPixelSize(R.styleable.BarcodeView_maxSize, -1)
        } finally {
            typedArray.recycle()
        }

    }

    /**
     * Limits the showed_content event to one per view instance.
     */
    private var trackingSent: Boolean = false

    /**
     * Rebuilds barcodeBitmap and both rects for the current barcode. It returns early, leaving
     * painted unchanged, when barcode is null, the view is unmeasured, or a TicketerBarcode has no
     * current key.
     */
    internal fun recreateBarcode() {
        val barcode = barcode ?: return
        var contentType = ""

        // The generated image is sized from the measured width, so nothing can be built before the
        // first measure.
        if(this.measuredWidth == 0) return

        try {
            if (barcode is TicketerBarcode) {
                // Nothing to encode without a current key
                barcode.currentKey ?: return
                val data = barcode.generateQrData()
                barcodeBitmap = BarcodeUtils.generateQrCode(
                    data,
                    this.measuredWidth
                )
                barcodeBounds = Rect(0, 0, barcodeBitmap.width, barcodeBitmap.height)
                // The bottom uses measuredWidth because the view is square; for example, width 600
                // with 16 px padding on each side gives Rect(16, 16, 584, 584).
                barcodeRect = Rect(
                    paddingStart,
                    paddingTop,
                    this.measuredWidth - paddingEnd,
                    this.measuredWidth - paddingBottom
                )
                contentType = "Ticketer"
            } else if (barcode is InitBarcode) {
                // activationDate is read at every rebuild, so changing it affects the next
                // generated code.
                val data = barcode.generateBarcodeData(activationDate)
                barcodeBitmap = BarcodeUtils.generateAztecCode(
                    this.measuredWidth,
                    data
                )
                barcodeBounds = Rect(0, 0, barcodeBitmap.width, barcodeBitmap.height)
                barcodeRect = Rect(
                    paddingStart,
                    paddingTop,
                    this.measuredWidth - paddingEnd,
                    this.measuredWidth - paddingBottom
                )
                contentType = "Init"
            } else if (barcode is PassengerBarcode) {
                val data = barcode.generateQrData()
                barcodeBitmap = BarcodeUtils.generateQrCode(
                    data,
                    this.measuredWidth
                )
                barcodeBounds = Rect(0, 0, barcodeBitmap.width, barcodeBitmap.height)
                barcodeRect = Rect(
                    paddingStart,
                    paddingTop,
                    this.measuredWidth - paddingEnd,
                    this.measuredWidth - paddingBottom
                )
                contentType = "Passenger"
            }
        } catch (e: Exception) {
            // When generation throws, the bitmap and rects keep their previous values, and painted
            // is still set below.
            FrameworkConstants.defaultTracker?.logException(e)
            contentType = ""
        }
        // Runs on the first call that passes the early returns, even after a failure or an
        // unmatched subtype, in which case the content type reads " Barcode".
        if (!trackingSent) {
            trackingSent = true
            FrameworkConstants.defaultTracker?.trackEvent(
                "showed_content",
                mapOf(
                    "content_type" to "$contentType Barcode",
                    "item_name" to "[${resources.getResourceEntryName(this.id)}, $maxSize] " +
                            "${barcodeBounds.left}, ${barcodeBounds.top}, ${barcodeBounds.right}, ${barcodeBounds.bottom}"
                )
            )
        }
        painted = true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts the refresh loop that a detach cancelled.
        barcode?.let { barcode = it }
    }

    override fun onDetachedFromWindow() {
        // Stops the refresh loop, so no regeneration runs while the view is off screen.
        timerTask?.cancel()
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (!painted) {
            recreateBarcode()
            invalidate()
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // changed is true when the view's size or position differs from the last layout.
        if (changed) {
            painted = false
            recreateBarcode()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With no content of its own, the view asks for its minimum width plus horizontal padding.
        val desiredWidth = suggestedMinimumWidth + paddingLeft + paddingRight
        var width = View.resolveSizeAndState(desiredWidth, widthMeasureSpec, 1)
        if (this.maxSize > 0) {
            // resolveSize returns the size without state bits, so it can be compared directly with
            // maxSize.
            val resolvedWidth = View.resolveSize(desiredWidth, widthMeasureSpec)
            if (resolvedWidth > this.maxSize) {
                // An UNSPECIFIED spec makes resolveSizeAndState return maxSize unchanged. For
                // example, maxSize 600 inside an exact 1080 width gives 600.
                width = View.resolveSizeAndState(this.maxSize, MeasureSpec.UNSPECIFIED, 0)
            }
        }
        // Passing width twice makes the view square, which the rects in recreateBarcode depend on.
        setMeasuredDimension(width, width)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Scales the whole bitmap (barcodeBounds) into the padded square (barcodeRect).
        canvas.drawBitmap(barcodeBitmap, barcodeBounds, barcodeRect, barcodePaint)
    }
}
