package com.garvolor.colorbynumber.domain.model.alert

/** The negative button of an alert dialog. */
enum class NegativeAlertButton {
    COMMON_CANCEL,
}
