package com.garvolor.colorbynumber.domain.model.alert

/** The positive button of an alert dialog. */
enum class AlertButton {
    COMMON_OK,
    SETTINGS,
}
