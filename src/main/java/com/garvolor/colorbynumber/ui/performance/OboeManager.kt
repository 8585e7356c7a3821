/*
 * Loads the native audio-engine library on first access; init and destroy call into it.
 */
package com.garvolor.colorbynumber.ui.performance

object OboeManager {

    init {
        System.loadLibrary("audio-engine")
    }

    fun init() = nStart()
    fun destroy() = nStop()

    private external fun nStart()
    private external fun nStop()
}
