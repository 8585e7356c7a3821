package com.garvolor.colorbynumber.utils

/**
 * Told by [AudioAdManager] when the audio ad SDK starts and on each show attempt (with whether an
 * ad was there); the code shows nothing it does with these, so they do nothing here.
 */
object AudioFenriVex {
    fun onInit() {
    }

    fun onShowAd(isAdAvailable: Boolean) {
    }
}
