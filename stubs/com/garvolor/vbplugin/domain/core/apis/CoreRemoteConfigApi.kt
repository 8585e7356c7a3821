// Stand-in for the in-house plugin SDK (com.garvolor.vbplugin), which is outside code from the
// app's maker and not in the tree: only the members the app calls, plain and local.
package com.garvolor.vbplugin.domain.core.apis

import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

/**
 * The SDK's remote config: at each session's start ([fetch]) it fetches `v1/config/remote` from the
 * content host and hands the answer's data object to the app's [output]; it keeps that object for
 * the SDK's own fields (the rate-us spots). A failed fetch leaves the app's stored config and
 * defaults as they are.
 */
class CoreRemoteConfigApi(
    private val network: ICoreNetworkApi,
    private val output: ICoreRemoteConfigApiOutput,
) : ICoreRemoteConfigApi {
    /** The served config's data object; empty until it has been fetched. */
    @Volatile
    var config: JsonObject = JsonObject(emptyMap())
        private set

    fun fetch() {
        CoroutineScope(Dispatchers.IO).launch {
            runCatching {
                val connection = URL(URL(network.getHost()), "v1/config/remote").openConnection()
                connection.connectTimeout = TIMEOUT_MS
                connection.readTimeout = TIMEOUT_MS
                val answer = connection.getInputStream().use { it.readBytes().decodeToString() }
                Json.parseToJsonElement(answer).jsonObject["data"] as JsonObject
            }.onSuccess {
                config = it
                output.update(it.toString())
            }
        }
    }

    private companion object {
        const val TIMEOUT_MS = 15_000
    }
}
