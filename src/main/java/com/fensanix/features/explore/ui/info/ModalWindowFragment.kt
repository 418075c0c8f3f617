package com.fensanix.features.explore.ui.info

import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * A sheet shown in the map screen's R.id.bottom_sheet; [destroyCallback] runs when it goes.
 */
abstract class ModalWindowFragment : Fragment() {
    var destroyCallback: () -> Unit = {}
    protected var sheet: BottomSheetBehavior<View>? = null
    private var dismissed = false

    fun setBottomSheet(bottomSheet: BottomSheetBehavior<View>) {
        sheet = bottomSheet
    }

    /** True when the sheet handled back itself. */
    open fun onBackPressed() = false

    /** Hides the sheet and removes the fragment (once). */
    fun dismiss() {
        if (dismissed || !isAdded) return
        dismissed = true
        sheet?.state = BottomSheetBehavior.STATE_HIDDEN
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyCallback()
    }
}
