package com.garvolor.colorbynumber.domain.model

/**
 * Why a running game is interrupted and later resumed, as the game reports it to the plugin SDK
 * (its raw value is the reason sent). The tree names one cause: a dialog shown over the game
 * (no connection, something went wrong, no ads left), logged when it appears and when it closes.
 */
enum class InterruptReason(val rawValue: String) {
    DIALOG("Dialog"),
}
