package com.garvolor.colorbynumber.domain.model.alert

/** The message an alert dialog shows. */
enum class AlertMessage {
    MESSAGE_RATIONALE_PERMISSION,
    MESSAGE_SETTINGS_PERMISSION,
    IMAGE_SAVED_TO_GALLERY,
    BASE_ERROR,
}
