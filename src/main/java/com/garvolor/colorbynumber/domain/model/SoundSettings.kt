package com.garvolor.colorbynumber.domain.model

/**
 * The device settings snapshot [com.garvolor.colorbynumber.domain.repository.ISettingsRepository]
 * publishes: sound, vibration and display switches plus the developer overrides.
 */
data class SoundSettings(
    val vibrationEnabled: DefaultBoolean,
    val soundsEnabled: DefaultBoolean,
    val musicEnabled: DefaultBoolean,
    val disableHints: DefaultBoolean,
    val isHideColoredPictures: DefaultBoolean,
    val isShowCompletedColors: DefaultBoolean,
    val isForcePremium: Boolean,
    val isDevelopersOptionsEnabled: Boolean,
    val isForceHolidayEvents: Boolean,
    val forcedDateTs: Long?,
    val forcedStage: Boolean,
    val isPhoneLandscapeEnabled: Boolean,
)

/**
 * A stored switch: either a value the user set, or not set yet (the screen's default applies).
 */
sealed interface DefaultBoolean {
    /** Nothing stored yet. */
    object NotSet : DefaultBoolean
}

/** A switch value the user set. */
data class DefaultBooleanValue(val value: Boolean) : DefaultBoolean

/** A stored flag as a [DefaultBoolean]: null is not set. */
fun Boolean?.toDefaultBoolean(): DefaultBoolean =
    if (this == null) DefaultBoolean.NotSet else DefaultBooleanValue(this)
