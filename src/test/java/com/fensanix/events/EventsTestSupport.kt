/*
 * Test support for screens that call the API: a JUnit rule that serves canned replies from a
 * MockWebServer and counts requests per path. Helpers build JSON replies, wait on the main looper
 * and collect uncaught exceptions. The rule starts the server, points the framework's API and
 * config URLs at it and rebuilds the application graphs, so screens opened afterwards talk to this
 * server.
 */
package com.fensanix.events

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.fensanix.framework.BaseFrameworkApplication
import com.fensanix.framework.di.FrameworkConstants
import java.time.Duration
import java.util.Collections
import okhttp3.mockwebserver.*
import org.junit.Assert.fail
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** A local API per test: [responses] by path (else 404), [hits] by path; screens [open]ed are closed after. */
class FakeApi : ExternalResource() {
    /**
     * Tests replace entries before opening a screen; both paths start as empty JSON arrays.
     */
    val responses = mutableMapOf("/events" to json("[]"), "/attractions" to json("[]"))
    val hits = mutableMapOf<String, Int>()
    private val opened = mutableListOf<ActivityController<*>>()
    private val server = MockWebServer()

    override fun before() {
        server.dispatcher = object : Dispatcher() {
            // RecordedRequest.path includes any query string, so a key must match path and query
            // exactly. The dispatcher runs on a server thread, while tests read hits from the main
            // thread.
            override fun dispatch(request: RecordedRequest) = request.path!!.let {
                hits[it] = (hits[it] ?: 0) + 1
                responses[it] ?: MockResponse().setResponseCode(404)
            }
        }
        server.start()
        FrameworkConstants.apiUrl = server.url("/").toString()
        FrameworkConstants.configUrl = server.url("/config.json").toString()
        // The graphs are built again, as at a start with these URLs.
        (RuntimeEnvironment.getApplication() as BaseFrameworkApplication).run { initComponents(); setup() }
    }

    override fun after() {
        // Activities are torn down, and the main-thread work they posted is drained, before the
        // server shuts down.
        opened.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        server.shutdown()
    }

    /**
     * Each controller is recorded before setup, so an activity is still torn down in after() even
     * if setup throws.
     */
    fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T = Robolectric.buildActivity(type, intent).also { opened += it }.setup().get()
}

fun json(body: String) = MockResponse().setBody(body)

/** Runs the main looper, 20 ms at a time, until [condition] holds. */
fun waitFor(condition: () -> Boolean) {
    // Up to 400 rounds of 20 ms of looper time plus 10 ms of real sleep, about 8 s of looper time,
    // before failing; the sleep gives background threads time to deliver replies.
    repeat(400) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (condition()) return
        Thread.sleep(10)
    }
    fail("condition not met")
}

/** What [block] leaves uncaught, on any thread. */
fun uncaught(block: () -> Unit): List<Throwable> {
    // Synchronised because other threads add to it. The previous handler is restored in finally,
    // so a failing block does not leave the collector installed. Threads with their own handler do
    // not reach this one.
    val errors = Collections.synchronizedList(mutableListOf<Throwable>())
    val handler = Thread.getDefaultUncaughtExceptionHandler()
    Thread.setDefaultUncaughtExceptionHandler { _, e -> errors += e }
    try { block() } finally { Thread.setDefaultUncaughtExceptionHandler(handler) }
    return errors
}
