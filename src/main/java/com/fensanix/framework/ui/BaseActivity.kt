package com.fensanix.framework.ui

import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NavUtils
import androidx.core.app.TaskStackBuilder
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.fensanix.framework.BaseFrameworkApplication
import com.fensanix.framework.R
import com.fensanix.framework.databinding.ActivityBaseBinding
import com.fensanix.framework.frameworkComponent
import com.fensanix.framework.framework
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.util.darkMode
import com.fensanix.framework.util.setVisible
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.launch

abstract class BaseActivity : AppCompatActivity() {

    //region main content view and core views

    /**
     * Content view binding, placed inside the framework's content frame.
     */
    @Suppress("LeakingThis")
    open val binding: ViewBinding by ViewBindingPropertyDelegate(this, ActivityBaseBinding::inflate)

    /**
     * Receives this activity. The default does nothing.
     */
    open val injector: (Context) -> Unit = {}

    /**
     * Defaults to the superclass factory. Because getDefaultViewModelProviderFactory delegates
     * here, overriding this replaces the default factory for the whole activity.
     */
    open val vmFactory: () -> ViewModelProvider.Factory = { super.getDefaultViewModelProviderFactory() }

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory = vmFactory()

    @Deprecated("Override [binding] or [bindView] to provide the content view", ReplaceWith("bindView"))
    override fun setContentView(layoutResID: Int) = super.setContentView(layoutResID)

    @Deprecated("Override [binding] or [bindView] to provide the content view", ReplaceWith("bindView"))
    override fun setContentView(view: View) = super.setContentView(view)

    /**
     * View binding for the root view
     */
    private lateinit var rootBinding: ActivityBaseBinding

    /**
     * Root view for snackbars.
     */
    val snackbar: View by lazy { findViewById<View>(R.id.root_view) }

    /**
     * Root view for bottom sheets.
     */
    val bottomSheet: View by lazy { findViewById<View>(R.id.bottom_sheet) }

    /**
     * App bar layout
     */
    val appbarLayout: AppBarLayout by lazy { findViewById<AppBarLayout>(R.id.appbar_layout) }

    /**
     * Toolbar.  Defaults to the content view's default tool bar layout.
     */
    var toolbar: Toolbar? = null

    var tablayout: TabLayout? = null

    //endregion
    //region views, assumes we've supplied the base activity content view

    /**
     * If `true` the action bar displays an up button.
     */
    var displayUp: Boolean = false
        set(value) {
            // If this is set before bindView calls setSupportActionBar, the action bar is still
            // null and only the field changes. The flags are not applied again later.
            field = value
            supportActionBar?.setDisplayHomeAsUpEnabled(field)
            supportActionBar?.setDisplayShowHomeEnabled(field)
        }

    /**
     * If `true`, forces light mode instead of applying the app's dark mode setting.
     */
    var ignoreDark = false

    /**
     * Whether the current configuration is in night mode.
     */
    var isDark = false

    /**
     * System window insets last applied to the root view.
     */
    var insets: Rect = Rect()

    //endregion
    //region Android permissions and resources
    /**
     * Callback for permission requests
     */
    var permissionCallback: (Boolean) -> Unit = {}

    /**
     * Launcher for permission requests
     */
    val permissionRequest: ActivityResultLauncher<String> = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
    ) { permissionCallback(it) }
    //endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        BaseFrameworkApplication.appContext = applicationContext

        // Runs before super.onCreate so that anything the injector sets is ready when
        // super.onCreate restores saved state and asks for the view model factory.
        injector(this)
        // The configuration check is started only after super.onCreate, and it is not awaited, so
        // binding never waits on it.
        super.onCreate(savedInstanceState)
        checkForConfig()

        // setDefaultNightMode changes the whole process, while localNightMode affects only this
        // activity. Both are set before the night flag is read and before bindView inflates any
        // views.
        if (!ignoreDark) AppCompatDelegate.setDefaultNightMode(darkMode)
        else delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_NO
        isDark = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

        // The order matters: views are bound first, so bindArguments, bindUi and bindVm can all
        // use the binding and the toolbar.
        bindView()
        bindArguments(savedInstanceState ?: intent.extras)
        bindUi()
        bindVm()
    }

    private fun checkForConfig() {
        frameworkComponent(this).sharedScope().launch {
            framework(this@BaseActivity)
                .configRepository()
                .checkForUpdates()
        }
    }

    open fun bindVm() {

    }

    /**
     * Binds arguments.
     */
    open fun bindArguments(args: Bundle?) {

    }

    /**
     * Performs a UI bind.  For example, look up views and set watchers.  Use of findViewById
     * outside of this method should be avoided.  The binding is ready made, so you can access it
     * here.
     */
    open fun bindUi() {

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Keeps the night flag current when a uiMode change is delivered without recreating the
        // activity.
        isDark = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }

    /**
     * Setup views.
     */
    @Suppress("DEPRECATION")
    open fun bindView() {
        rootBinding = ActivityBaseBinding.inflate(layoutInflater)
        // The subclass binding is placed inside the framework frame before that frame becomes the
        // content view.
        rootBinding.contentFrame.addView(binding.root)
        setContentView(rootBinding.root)

        toolbar = rootBinding.defaultToolbar
        tablayout = rootBinding.tabLayout
        setSupportActionBar(toolbar)
        toolbar?.let {
            it.setNavigationOnClickListener {
                val upIntent = NavUtils.getParentActivityIntent(this)
                // With no declared parent activity, the up button just closes this activity.
                if (upIntent == null) {
                    this.finish()
                } else if (NavUtils.shouldUpRecreateTask(this, upIntent)) {
                    // This activity is NOT part of this app's task, so create a new task
                    // when navigating up, with a synthesized back stack.
                    TaskStackBuilder.create(this)
                        // Add all of this activity's parents to the back stack
                        .addNextIntentWithParentStack(upIntent)
                        // Navigate up to the closest parent
                        .startActivities()
                } else {
                    // This activity is part of this app's task, so simply
                    // navigate up to the logical parent activity.
                    NavUtils.navigateUpTo(this, upIntent)
                }
            }
        }
        // Calling view.onApplyWindowInsets keeps the view's default inset handling. Its result is
        // returned unchanged.
        rootBinding.root.setOnApplyWindowInsetsListener { view, insets ->
            val result = view.onApplyWindowInsets(insets)

            // These insets are recorded from the incoming value, not from the result.
            @Suppress("DEPRECATION")
            this.insets = Rect(
                    insets.systemWindowInsetLeft,
                    insets.systemWindowInsetTop,
                    insets.systemWindowInsetRight,
                    insets.systemWindowInsetBottom)

            result
        }
    }

    /**
     * Sets up a `ViewPager` with its `TabLayout`.
     */
    fun setTabPagerAdapter(viewPager: ViewPager?, adapter: PagerAdapter) {
        // A null pager detaches the tabs and hides the tab layout.
        viewPager?.also { it.adapter = adapter }
        tablayout?.setupWithViewPager(viewPager)
        tablayout?.setVisible(viewPager != null)
    }
}
