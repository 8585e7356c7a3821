package com.garvolor.colorbynumber.domain.model

/** The screen a picture was opened from (read back by name with valueOf). */
enum class ScreenSource {
    GALLERY,
    CALENDAR,
    MY_WORK,
    ONE_CATEGORY,
    EVENT_CATEGORY,
    GAME,
}
