package com.garvolor.colorbynumber.ui.infosystem

/**
 * A popup trigger checked when a session starts: it reports through onResult whether it showed
 * its popup.
 */
interface SaveableState {
    suspend fun onStart(onResult: (PopupResult) -> Unit)
}
