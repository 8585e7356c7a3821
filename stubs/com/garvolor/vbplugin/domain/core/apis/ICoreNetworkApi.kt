// Stand-in for the in-house plugin SDK (com.garvolor.vbplugin), which is outside code from the
// app's maker and not in the tree: only the members the app calls, plain and local.
package com.garvolor.vbplugin.domain.core.apis

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

/** Network state and the content server host. */
interface ICoreNetworkApi {
    /** The host the app's content server calls go to. */
    fun getHost(): String

    val networkStatusFlow: StateFlow<NetworkStatus>

    /** Whether the network is up, as it changes. */
    fun isNetworkAvailable(): Flow<Boolean> = networkStatusFlow.map { it == NetworkStatus.Online }
}
