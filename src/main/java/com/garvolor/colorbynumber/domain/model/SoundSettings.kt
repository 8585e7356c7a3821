package com.garvolor.colorbynumber.domain.model

/**
 * A snapshot of the user's settings: sound, music and vibration, the gallery and hint options,
 * the developer overrides and whether a phone may turn to landscape.
 */
data class SoundSettings(
    val vibrationEnabled: DefaultBoolean,
    val soundsEnabled: DefaultBoolean,
    val musicEnabled: DefaultBoolean,
    val disableHints: DefaultBoolean,
    val isHideColoredPictures: DefaultBoolean,
    val isShowCompletedColors: DefaultBoolean,
    val isForcePremium: Boolean?,
    val isDevelopersOptionsEnabled: Boolean?,
    val isForceHolidayEvents: Boolean?,
    val forcedDateTs: Long?,
    val forcedStage: Boolean?,
    val isPhoneLandscapeEnabled: Boolean,
)
