/*
 * Wraps the screen that BaseActivity binds in a DrawerLayout built in code. The existing content
 * view is taken out and becomes the main pane. A scrolling side menu is built from a header, the
 * last user's username and the navigation overlay's entries in order. A drawer toggle then links
 * the toolbar to the drawer.
 */
package com.fensanix.framework.ui.navigationdrawer.activity

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.drawerlayout.widget.DrawerLayout
import com.fensanix.databinding.IncludeNavigationDrawerHeaderBinding
import com.fensanix.databinding.ListNavigationUserBinding
import com.fensanix.framework.R
import com.fensanix.framework.frameworkComponent
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.ui.navigationdrawer.model.MenuItem
import com.fensanix.user.di.UserModuleProvider

/** A screen with the navigation drawer: the app's logo, the signed-in user and the navigation overlay's entries. */
open class NavigationDrawerBaseActivity : BaseActivity() {

    private lateinit var drawerLayout: DrawerLayout

    @Suppress("DEPRECATION")
    override fun bindView() {
        super.bindView()
        val content = findViewById<ViewGroup>(android.R.id.content)
        // The first child is removed from the content frame before it goes into the drawer, since
        // a view can have only one parent.
        val main = content.getChildAt(0).also(content::removeView)
        val menu = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
        }
        val email = (application as UserModuleProvider).userComponent.userRepository().lastUser?.username
        IncludeNavigationDrawerHeaderBinding.inflate(layoutInflater, menu, true).userEmail.text = email
        // The user row appears only when a last user with a username exists, while the header gets
        // the same text, null included.
        if (email != null) ListNavigationUserBinding.inflate(layoutInflater, menu, true).userEmail.text = email
        // Entries are sorted by order, and entries with equal order keep the overlay map's
        // insertion order, because sortedBy is stable.
        frameworkComponent(this).navigationOverlay().values.sortedBy { it.order }.forEach { menu.addView(row(it)) }
        drawerLayout = DrawerLayout(this).apply {
            addView(main, DrawerLayout.LayoutParams(-1, -1))
            // The menu is 300dp wide, converted to pixels by density; for example, a density of
            // 2.0 gives 600px. A value of -1 means MATCH_PARENT.
            addView(ScrollView(context).apply { addView(menu) }, DrawerLayout.LayoutParams((300 * resources.displayMetrics.density).toInt(), -1, Gravity.START))
        }
        setContentView(drawerLayout)
        // syncState runs after the listener is added, so the toggle's icon matches the drawer's
        // current state.
        ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close).also {
            drawerLayout.addDrawerListener(it)
            it.syncState()
        }
    }

    private fun row(item: MenuItem) = TextView(this).apply {
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        text = item.title
        // Spoken as "title, extra" for accessibility; a null part is dropped, so a null
        // description gives just the title.
        contentDescription = listOfNotNull(item.title, item.extraIconDescription).joinToString(", ")
        // A 0 leaves that side without a drawable: iconRes goes at the start and extraIconRes at
        // the end.
        setCompoundDrawablesRelativeWithIntrinsicBounds(item.iconRes, 0, item.extraIconRes, 0)
        setOnClickListener {
            drawerLayout.closeDrawers()
            item.open(this@NavigationDrawerBaseActivity)
        }
    }
}
