package com.garvolor.colorbynumber.utils

import com.garvolor.vbplugin.domain.core.apis.ICoreNetworkApi
import com.garvolor.vbplugin.domain.core.apis.NetworkStatus

/**
 * Reads whether the device is online now from the plugin's network status.
 */
object NetworkConnectionChecker {
    fun isConnected(coreNetworkApi: ICoreNetworkApi): Boolean =
        coreNetworkApi.networkStatusFlow.value == NetworkStatus.Online
}
