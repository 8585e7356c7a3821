package com.garvolor.colorbynumber.domain.model

/**
 * A boolean setting that is either set to a value or left at its default (never set).
 */
sealed class DefaultBoolean {
    /** Not set: the setting's default applies. */
    data object Default : DefaultBoolean()
}

/** A boolean setting set to [value]. */
data class DefaultBooleanValue(val value: Boolean) : DefaultBoolean()

/** A stored value as a setting: null is the default. */
fun Boolean?.toDefaultBoolean(): DefaultBoolean = if (this == null) DefaultBoolean.Default else DefaultBooleanValue(this)
