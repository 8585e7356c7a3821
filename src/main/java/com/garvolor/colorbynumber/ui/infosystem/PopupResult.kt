package com.garvolor.colorbynumber.ui.infosystem

/**
 * What a popup trigger answers for one start check: a popup was shown, or none was.
 */
enum class PopupResult {
    SHOWN,
    NOT_SHOWN,
}
