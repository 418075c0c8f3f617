/*
 * Runs the launcher under Robolectric, follows the first activity it starts and prints that
 * screen's class, title, tab labels and visible texts. System properties can point the framework
 * at another API and load a config file before startup. The config is applied through app.setup(),
 * so the graph matches it before the launcher runs.
 */
package com.fensanix

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fensanix.framework.BaseFrameworkApplication
import com.fensanix.framework.di.FrameworkConstants
import com.fensanix.framework.ui.BaseActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Starts the app as a device would and prints its first screen. Not part of the test run:
 * `mvn -q test -Dtest=StartApp [-Dapp.config=config.json] [-Dapp.api=http://127.0.0.1:8080]`.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication() as Application
        // The config URL gets a trailing slash appended, while the API URL is used as given.
        System.getProperty("app.api")?.let { FrameworkConstants.apiUrl = it; FrameworkConstants.configUrl = "$it/" }
        System.getProperty("app.config")?.let {
            BaseFrameworkApplication.frameworkComponent.configRepository().loadDefaults(File(it).inputStream())
            app.setup()
        }
        Robolectric.buildActivity(LaunchActivity::class.java).setup()
        // println returns Unit, so when no activity was started this prints the message and ends
        // the method.
        val intent = shadowOf(app).nextStartedActivity ?: return println("The launcher opened no screen")
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        // Runs posted main-thread work, such as views filled in after setup, before anything is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        println("Screen: ${screen.javaClass.simpleName}")
        println("Title: ${screen.title}")
        (screen as? BaseActivity)?.tablayout?.let { tabs ->
            println("Tabs: " + (0 until tabs.tabCount).joinToString { tabs.getTabAt(it)?.text ?: "" })
        }
        println("Texts: " + texts(screen.window.decorView).joinToString(" | "))
    }

    /**
     * Walks the tree depth first, and a hidden view hides its whole subtree. TextView is tested
     * before ViewGroup, so a text view is read as a leaf, and blank texts are dropped.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
