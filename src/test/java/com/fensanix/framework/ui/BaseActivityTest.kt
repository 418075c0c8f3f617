/*
 * One Robolectric test of BaseActivity's shared behaviour through AboutActivity, which
 * Robolectric.buildActivity(...).setup() takes to the resumed state. In turn, it checks that the
 * stored dark mode becomes the default night mode. It checks that the screen's binding sits inside
 * content_frame under a toolbar with an up arrow, and that the list shows the settings items and
 * opens a dialog. It then checks that setTabPagerAdapter shows or hides the tabs, that applied
 * window insets are kept, that a permission result reaches permissionCallback and that the up
 * button finishes the activity.
 */
package com.fensanix.framework.ui

import android.Manifest
import android.graphics.Insets
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.WindowInsets
import android.widget.ImageButton
import android.widget.ListView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.fensanix.Application
import com.fensanix.features.about.ui.activity.AboutActivity
import com.fensanix.framework.R
import com.fensanix.framework.util.darkMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** BaseActivity through the app's settings screen. */
@RunWith(RobolectricTestRunner::class)
class BaseActivityTest {
    private val app = RuntimeEnvironment.getApplication() as Application

    @Test
    fun settingsScreenBindsInsideTheFrameWithToolbarTabsInsetsAndPermissions() {
        // The value is set before the activity is built; the assertion below reads AppCompat's
        // process-wide default.
        app.darkMode = AppCompatDelegate.MODE_NIGHT_YES
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals(R.id.content_frame, (activity.binding.root.parent as View).id)
        assertSame(activity.toolbar, activity.findViewById(R.id.default_toolbar))
        // Infix and binds tighter than !=, so this tests only the up flag.
        assertTrue(activity.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0)

        val list = activity.binding.root as ListView
        val items = app.appComponent.aboutItems()
        assertEquals(items.map { it.title }, (0 until list.adapter.count).map { list.adapter.getItem(it) })
        // The item is found by title, and a null view is passed because only the position is
        // needed.
        list.performItemClick(null, items.indexOfFirst { it.title == "Dark theme" }, 0)
        assertTrue((ShadowDialog.getLatestDialog() as AlertDialog).isShowing)

        // FragmentPagerAdapter needs a ViewPager that has an id, so one is generated.
        val pager = ViewPager(activity).apply { id = View.generateViewId() }
        activity.setTabPagerAdapter(pager, object : FragmentPagerAdapter(activity.supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = 2
            override fun getItem(position: Int) = Fragment()
            override fun getPageTitle(position: Int) = "Tab $position"
        })
        assertEquals(View.VISIBLE to 2, activity.tablayout!!.visibility to activity.tablayout!!.tabCount)
        // A null pager hides the tabs again.
        activity.setTabPagerAdapter(null, pager.adapter!!)
        assertEquals(View.GONE, activity.tablayout!!.visibility)

        // Insets.of takes left, top, right and bottom, the same order as Rect, so 1, 2, 3 and 4
        // must come back unchanged.
        activity.findViewById<View>(R.id.root_view).dispatchApplyWindowInsets(
            WindowInsets.Builder().setSystemWindowInsets(Insets.of(1, 2, 3, 4)).build())
        assertEquals(Rect(1, 2, 3, 4), activity.insets)

        var granted = false
        activity.permissionCallback = { granted = it }
        // The permission is granted before the launch, so the result is true; idling the main
        // looper delivers that result to the callback.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        activity.permissionRequest.launch(Manifest.permission.CAMERA)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(granted)

        // The first ImageButton in the toolbar is taken as the up arrow.
        activity.toolbar!!.children.filterIsInstance<ImageButton>().first().performClick()
        assertTrue(activity.isFinishing)
    }
}
