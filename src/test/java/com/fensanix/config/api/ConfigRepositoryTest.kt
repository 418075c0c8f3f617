/*
 * Checks which configuration ConfigRepository settles on when a bundled default, a file stored in
 * a directory and a downloaded copy are offered with different version numbers. Each test loads
 * the defaults first, then the stored directory, then fetches from a MockWebServer through
 * checkForUpdates. It reads the version after every step.
 */
package com.fensanix.config.api

import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import com.fensanix.framework.di.FrameworkConstants
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class ConfigRepositoryTest {
    private val server = MockWebServer()
    private val dir: File = Files.createTempDirectory("config").toFile()
    private val repository = ConfigRepository(OkHttpClient())

    /**
     * Takes the bundled asset and rewrites its version, so config(5) carries version 5. This
     * relies on the asset containing the text "version": 1 with exactly that spacing.
     */
    private fun config(version: Int) = RuntimeEnvironment.getApplication().assets.open("config.json")
        .bufferedReader().readText().replace("\"version\": 1", "\"version\": $version")

    @After
    fun stop() = server.shutdown()

    /**
     * A higher stored version replaces the default. A newer fetched one replaces both and is
     * written unchanged to config.json in the directory given to load.
     */
    @Test
    fun bundledThenStoredThenNewerFetchedConfigIsUsed() = runBlocking {
        repository.loadDefaults(RuntimeEnvironment.getApplication().assets.open("config.json"))
        assertEquals(1, repository.config().version)
        File(dir, "config.json").writeText(config(5))
        repository.load(dir)
        assertEquals(5, repository.config().version)

        FrameworkConstants.configUrl = server.url("/config").toString()
        server.enqueue(MockResponse().setBody(config(7)))
        repository.checkForUpdates()
        assertEquals(7, repository.config().version)
        assertEquals(config(7), File(dir, "config.json").readText())
    }

    @Test
    fun olderFetchedConfigAndServerErrorsAreIgnored() = runBlocking {
        repository.loadDefaults(config(3).byteInputStream())
        File(dir, "config.json").writeText(config(2))
        repository.load(dir)
        // A stored file older than the defaults is ignored.
        assertEquals(3, repository.config().version)

        FrameworkConstants.configUrl = server.url("/config").toString()
        // One older reply and one server error, used by the two checks in order; neither changes
        // the version, and the stored file is not overwritten with version 3.
        server.enqueue(MockResponse().setBody(config(2)))
        server.enqueue(MockResponse().setResponseCode(500))
        repository.checkForUpdates()
        repository.checkForUpdates()
        assertEquals(3, repository.config().version)
        assertFalse(File(dir, "config.json").readText().contains("\"version\": 3"))
    }
}
