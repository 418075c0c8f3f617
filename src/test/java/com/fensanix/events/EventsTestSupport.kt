package com.fensanix.events

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import java.time.Duration
import com.fensanix.api.provider.ContextLocaleProvider
import com.fensanix.config.di.ConfigModule
import com.fensanix.events.di.DaggerEventsComponent
import com.fensanix.events.di.EventsComponent
import com.fensanix.events.di.EventsModule
import com.fensanix.events.di.EventsModuleProvider
import com.fensanix.framework.BaseFrameworkApplication
import com.fensanix.framework.di.ApiModule
import com.fensanix.framework.di.DaggerFrameworkComponent
import com.fensanix.framework.di.FrameworkConstants
import com.fensanix.framework.di.FrameworkModule
import com.fensanix.framework.util.findChildrenByClass
import com.fensanix.locales.AppLocale
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.fail
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/** Stands in for com.fensanix.Application until it compiles: the framework and events graphs only. */
class EventsTestApp : Application(), EventsModuleProvider {
    override lateinit var eventsComponent: EventsComponent

    override fun onCreate() {
        super.onCreate()
        AppLocale.localeProvider = ContextLocaleProvider(this)
        BaseFrameworkApplication.frameworkComponent = DaggerFrameworkComponent.builder().context(this)
            .apiModule(ApiModule()).configModule(ConfigModule()).frameworkModule(FrameworkModule()).build()
        initEventsComponent()
    }

    override fun initEventsComponent() {
        eventsComponent = DaggerEventsComponent.builder().context(this).eventsModule(initEventsModule()).build()
    }

    override fun initEventsModule() = EventsModule()
}

/**
 * A local API for each test: each path answers with what [responses] holds for it, else 404; [hits]
 * counts requests. Screens opened with [open] are destroyed after the test.
 */
class FakeApi : ExternalResource() {
    val responses = mutableMapOf("/events" to json("[]"), "/attractions" to json("[]"))
    val hits = mutableMapOf<String, Int>()
    private val opened = mutableListOf<ActivityController<*>>()
    private val server = MockWebServer()

    override fun before() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!
                hits[path] = (hits[path] ?: 0) + 1
                return responses[path] ?: MockResponse().setResponseCode(404)
            }
        }
        server.start()
        FrameworkConstants.apiUrl = server.url("/").toString()
        FrameworkConstants.configUrl = server.url("/config.json").toString()
    }

    override fun after() {
        opened.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        server.shutdown()
    }

    fun <T : Activity> open(type: Class<T>): T = Robolectric.buildActivity(type).also { opened += it }.setup().get()
}

fun json(body: String) = MockResponse().setBody(body)

/** Runs the main looper, 20 ms of its clock at a time, until [condition] holds. */
fun waitFor(condition: () -> Boolean) {
    repeat(400) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (condition()) return
        Thread.sleep(10)
    }
    fail("condition not met")
}

fun Activity.texts() = (window.decorView as ViewGroup).findChildrenByClass(TextView::class.java).filter { it.isShown }.map { it.text.toString() }
