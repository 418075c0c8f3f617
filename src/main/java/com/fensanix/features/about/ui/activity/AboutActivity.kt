/*
 * Shows the settings entries from the app graph as a plain list of titles and runs a tapped
 * entry's action with the activity.
 */
package com.fensanix.features.about.ui.activity

import android.content.Context
import android.widget.ArrayAdapter
import com.fensanix.databinding.ActivityAboutBinding
import com.fensanix.di.AppModuleProvider
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.ViewBindingPropertyDelegate

/**
 * The settings screen: one row per settings item; a row with an action runs it when tapped.
 */
class AboutActivity : BaseActivity() {

    override val binding by ViewBindingPropertyDelegate(this, ActivityAboutBinding::inflate)

    override val injector: (Context) -> Unit = { (application as AppModuleProvider).appComponent.aboutComponent().inject(this) }

    /**
     * Fetched once on first use; titles and click handler read this same list, so row n always
     * maps to items[n].
     */
    private val items by lazy { (application as AppModuleProvider).appComponent.aboutItems() }

    override fun bindUi() {
        displayUp = true
        binding.root.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, items.map { it.title })
        // A row whose action is null does nothing when tapped.
        binding.root.setOnItemClickListener { _, _, position, _ -> items[position].action?.invoke(this) }
    }
}
