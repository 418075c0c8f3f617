/*
 * Turns ticket barcode models into strings and strings into barcode bitmaps. The extension
 * functions build payload text stamped with the current Unix time in seconds or, for init
 * barcodes, a given activation time in UTC. BarcodeUtils encodes such a string as a QR or Aztec
 * matrix and paints it one pixel per module.
 */
package com.fensanix.puffin.util

import android.graphics.Bitmap
import android.graphics.Color
import com.fensanix.features.tickets.api.InitBarcode
import com.fensanix.features.tickets.api.PassengerBarcode
import com.fensanix.features.tickets.api.TicketerBarcode
import com.google.zxing.BarcodeFormat
import com.google.zxing.aztec.AztecWriter
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Interval
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/** Draws barcodes with ZXing, black on white, [size] pixels square. */
object BarcodeUtils {

    fun generateQrCode(data: String, size: Int) = QRCodeWriter().encode(data, BarcodeFormat.QR_CODE, size, size).toBitmap()

    /**
     * Takes size before data, unlike generateQrCode.
     */
    fun generateAztecCode(size: Int, data: String) = AztecWriter().encode(data, BarcodeFormat.AZTEC, size, size).toBitmap()

    /**
     * Pixels run row by row: index i maps to x = i % width and y = i / width. For example, width 3
     * and i = 7 give (1, 2).
     */
    private fun BitMatrix.toBitmap(): Bitmap = Bitmap.createBitmap(
        IntArray(width * height) { if (get(it % width, it / width)) Color.BLACK else Color.WHITE },
        width, height, Bitmap.Config.ARGB_8888
    )
}

/** The key valid now, if any. */
val TicketerBarcode.currentKey: String?
    get() = keys.firstOrNull { Interval(it.validFrom, it.validTo).containsNow() }?.key

/** "payload:seconds:signature", the signature an HMAC-SHA256 of "payload:seconds" with [currentKey]. */
fun TicketerBarcode.generateQrData(): String {
    // Integer division drops the milliseconds; for example, 90500 ms becomes 90.
    val data = "$payload:${DateTime.now().millis / 1000}"
    // currentKey!! throws NullPointerException when no key's interval contains now. The key bytes
    // use the platform's default charset.
    val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(currentKey!!.toByteArray(), "HmacSHA256")) }
    // Each signature byte becomes two lowercase hex digits, so the 32-byte HMAC adds 64
    // characters.
    return data + ":" + mac.doFinal(data.toByteArray()).joinToString("") { "%02x".format(it) }
}

/** "P:passenger:ticket:seconds". */
fun PassengerBarcode.generateQrData() = "P:$passengerId:$ticketId:${DateTime.now().millis / 1000}"

/** "payload:activation time in UTC" (yyyyMMddHHmmss). */
fun InitBarcode.generateBarcodeData(activationDate: DateTime) =
    "$payload:${activationDate.toDateTime(DateTimeZone.UTC).toString("yyyyMMddHHmmss")}"
