/*
 * Checks ServicesRepository against a MockWebServer that serves two service-list documents and
 * fails everything else with 500. Each served document carries a fetch number from a shared
 * counter and arrives after a 200 ms header delay. That way a repeated fetch can be told apart by
 * its number, and requests made together overlap. categoriesFlow emits Result values, a Category
 * on success or an Error. Tests read the first emission under a five-second timeout, and refresh
 * is checked by collecting two further emissions of a flow already read.
 */
package com.fensanix.features.services.api.repository

import com.fensanix.features.services.api.repository.ServicesRepository.Result
import com.fensanix.framework.di.FrameworkConstants
import com.fensanix.moose.di.MooseModuleProvider
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ServicesRepositoryTest {
    private val fetches = AtomicInteger()
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = when (request.path) {
                "/network/categories" -> document("root")
                "/network/categories/buses" -> document("buses")
                else -> MockResponse().setResponseCode(500)
            }
        }
    }
    /**
     * apiUrl is set before the component hands out the repository, so the repository's requests
     * reach this server.
     */
    private val repo = FrameworkConstants.run {
        apiUrl = server.url("/").toString()
        (RuntimeEnvironment.getApplication() as MooseModuleProvider).mooseComponent.servicesRepository()
    }

    private fun document(id: String) = MockResponse().setHeadersDelay(200, TimeUnit.MILLISECONDS).setBody("""{"data":{"type":"service-list","id":"$id",""" +
            """"attributes":{"fetch":${fetches.incrementAndGet()}}},"included":[{"type":"service","id":"s1"}]}""")

    @After
    fun tearDown() = server.shutdown()

    private fun Result.category() = this as Result.Category

    @Test
    fun rootAndHrefFetchTheirDocuments() = runBlocking {
        val root = withTimeout(5000) { repo.categoriesFlow().first() }.category()
        // With no href the root list is fetched, and its requestHref is "/".
        assertEquals("/", root.requestHref)
        assertEquals("root", root.serviceList.id)
        assertEquals("s1", (root.included.single() as Map<*, *>)["id"])

        val href = server.url("/network/categories/buses").toString()
        val buses = withTimeout(5000) { repo.categoriesFlow(href).first() }.category()
        assertEquals(href, buses.requestHref)
        assertEquals("buses", buses.serviceList.id)

        // A path the server does not know yields an Error carrying the 500 status, not an
        // exception.
        val error = withTimeout(5000) { repo.categoriesFlow("network/broken").first() } as Result.Error
        assertEquals(500, error.apiError.code)
    }

    @Test
    fun refreshFetchesAgain() = runBlocking {
        val flow = repo.categoriesFlow()
        withTimeout(5000) { flow.first() }
        // UNDISPATCHED starts collecting at once, before refresh is called, so take(2) is already
        // listening when the refetch happens.
        val next = async(start = CoroutineStart.UNDISPATCHED) { flow.take(2).toList() }
        repo.refresh()
        val (before, after) = withTimeout(5000) { next.await() }.map { it.category().serviceList }
        assertEquals("root", after.id)
        // Different fetch numbers show the root was fetched again rather than repeated.
        assertNotEquals(before.attributes["fetch"], after.attributes["fetch"])
    }

    @Test
    fun hrefsAskedTogetherEachGetTheirDocument() = runBlocking {
        // Both flows are created before either is read, and each must still get its own document.
        val flows = listOf(repo.categoriesFlow(), repo.categoriesFlow(server.url("/network/categories/buses").toString()))
        assertEquals(listOf("root", "buses"), flows.map { withTimeout(5000) { it.first() }.category().serviceList.id })
    }
}
