/*
 * Fills the demo layout with sample barcodes and wires its snackbar buttons. It builds one barcode
 * of each of three kinds, all naming the same ticket, and shows each in two views; each button
 * then queues a snackbar in its own style.
 */
package com.fensanix.features.demo.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.fensanix.databinding.ActivityDemoUiBinding
import com.fensanix.features.tickets.api.InitBarcode
import com.fensanix.features.tickets.api.PassengerBarcode
import com.fensanix.features.tickets.api.TicketerBarcode
import com.fensanix.features.tickets.api.TicketerKey
import com.fensanix.framework.util.SnackbarUtils
import com.fensanix.framework.util.SnackbarUtils.Style
import org.joda.time.DateTime

/** Shows the app's UI parts: each barcode kind, carnets, ticket rows, the snackbar styles and the passenger field. */
class DemoActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityDemoUiBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Read once, so the key's two dates sit one day either side of the same moment.
        val now = DateTime.now()
        val ticketer = TicketerBarcode("DEMO-TICKET", listOf(TicketerKey("demo-key", now.minusDays(1), now.plusDays(1))))
        val init = InitBarcode("DEMO-TICKET")
        val passenger = PassengerBarcode("demo-passenger", "DEMO-TICKET")
        // Each barcode goes to a pair of views, the plain one and its "2" twin.
        binding.barcode.barcode = ticketer
        binding.barcode2.barcode = ticketer
        binding.iBarcode.barcode = init
        binding.iBarcode2.barcode = init
        binding.pBarcode.barcode = passenger
        binding.pBarcode2.barcode = passenger
        // Each button's own label becomes the snackbar text, so the warning button shows its text
        // in Style.Warning.
        mapOf(
            binding.successButton to Style.Success, binding.infoButton to Style.Info, binding.warningButton to Style.Warning,
            binding.cautionButton to Style.Caution, binding.errorButton to Style.Error
        ).forEach { (button, style) ->
            button.setOnClickListener { SnackbarUtils.queueSnackbar(binding.root, button.text.toString(), style) }
        }
    }
}
