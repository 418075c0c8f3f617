package com.fensanix.config.api

import com.fensanix.framework.di.FrameworkConstants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.InputStream

/**
 * Holds the app's config: the bundled defaults, replaced by a stored or fetched config whose version
 * is at least as new.
 */
class ConfigRepository(private val client: OkHttpClient) {

    private val adapter = FrameworkConstants.moshi.adapter(Config::class.java)

    @Volatile
    private var config: Config? = null

    /** Where fetched configs are stored; set by [load]. */
    private var dir: File? = null

    fun config(): Config = checkNotNull(config) { "No config loaded" }

    fun loadDefaults(stream: InputStream) {
        config = stream.bufferedReader().use { adapter.fromJson(it.readText()) }
    }

    /** Uses the config stored in [dir], if there is one and it is not older than the current one. */
    fun load(dir: File) {
        this.dir = dir
        val file = File(dir, FILE_NAME)
        if (file.exists()) use(adapter.fromJson(file.readText()))
    }

    /** Fetches the config from [FrameworkConstants.configUrl] and stores and uses it when it is newer. */
    suspend fun checkForUpdates() = withContext(Dispatchers.IO) {
        runCatching {
            val json = client.newCall(Request.Builder().url(FrameworkConstants.configUrl).build()).execute().use {
                if (!it.isSuccessful) return@runCatching
                it.body!!.string()
            }
            val fetched = adapter.fromJson(json)
            if (fetched != null && fetched.version > (config?.version ?: -1)) {
                dir?.let { File(it, FILE_NAME).writeText(json) }
                config = fetched
            }
        }
    }

    private fun use(stored: Config?) {
        if (stored != null && stored.version >= (config?.version ?: -1)) config = stored
    }

    private companion object {
        const val FILE_NAME = "config.json"
    }
}
