/*
 * Swaps any disruptions UI module in the application's module list for a Twitter disruptions
 * module, editing the list in place.
 */
package com.fensanix

import com.fensanix.features.disruptions.di.DisruptionsUiModule
import com.fensanix.framework.di.UiModule
import com.fensanix.module.twitterdisruptions.module.TwitterDisruptionsUiModule

class Application : BaseOperatorApplication() {

    override fun setupModules(modules: List<UiModule>) {
        // Base setup runs first, so the swap acts on the list as that setup leaves it.
        super.setupModules(modules)
        // Only an ArrayList, surely mutable, can have the disruptions module swapped out
        if (modules !is ArrayList<UiModule>) return
        synchronized(modules) {
            modules.removeAll { it is DisruptionsUiModule }
            modules.add(TwitterDisruptionsUiModule(false, applicationContext))
        }
    }

}
