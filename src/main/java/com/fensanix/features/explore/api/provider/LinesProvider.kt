package com.fensanix.features.explore.api.provider

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import com.fensanix.api.preference.MapPreferences
import com.fensanix.features.explore.api.LiveVehiclesService
import com.fensanix.features.lines.api.Line
import com.fensanix.framework.di.FeatureScope
import com.fensanix.framework.di.FrameworkConstants
import com.fensanix.moose.R
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import retrofit2.Retrofit

/**
 * The lines chosen for live vehicles, stored, and the dialog to choose them from the API's lines.
 * [toggleCallback] hears true when lines are chosen (or live vehicles were left on), false when none are.
 */
@FeatureScope
class LinesProvider @Inject constructor(context: Context, retrofit: Retrofit, private val mapPrefs: MapPreferences) {
    var toggleCallback: (Boolean) -> Unit = {}
    private val service = retrofit.create(LiveVehiclesService::class.java)
    private val preferences = context.getSharedPreferences("live_vehicles", Context.MODE_PRIVATE)
    private val adapter: JsonAdapter<List<Line>> =
            FrameworkConstants.moshi.adapter(Types.newParameterizedType(List::class.java, Line::class.java))
    private var chosen = emptyList<Line>()
    private var available = emptyList<Line>()

    /** Fetches the lines to choose from, and turns live vehicles back on if they were left on. */
    fun loadLines(scope: CoroutineScope) {
        fetchLines(scope)
        if (mapPrefs.isLiveBusesEnabled && provideLines().isNotEmpty()) toggleCallback(true)
    }

    /** The stored choice. */
    fun provideLines(): List<Line> =
            (preferences.getString(LINES, null)?.let(adapter::fromJson) ?: emptyList()).also { chosen = it }

    fun isNotEmpty() = chosen.isNotEmpty()

    /** Shows the dialog; lines not loaded yet are loaded first. */
    fun displayDialog(activity: AppCompatActivity) {
        if (available.isNotEmpty()) return showDialog(activity)
        fetchLines(activity.lifecycleScope) { showDialog(activity) }
    }

    /** Fetches the lines to choose from; [then] runs once they have arrived. */
    private fun fetchLines(scope: CoroutineScope, then: () -> Unit = {}) =
            scope.launch { runCatching { service.lines() }.onSuccess { available = it; then() } }

    private fun showDialog(activity: AppCompatActivity) {
        val lines = available
        val checked = BooleanArray(lines.size) { i -> chosen.any { it.href == lines[i].href } }
        AlertDialog.Builder(activity)
                .setTitle(R.string.live_vehicles_lines)
                .setMultiChoiceItems(lines.map { it.title }.toTypedArray(), checked) { _, i, on -> checked[i] = on }
                .setPositiveButton(android.R.string.ok) { _, _ -> choose(lines.filterIndexed { i, _ -> checked[i] }) }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    private fun choose(lines: List<Line>) {
        preferences.edit { putString(LINES, adapter.toJson(lines)) }
        chosen = lines
        toggleCallback(lines.isNotEmpty())
    }

    private companion object {
        const val LINES = "LINES"
    }
}
