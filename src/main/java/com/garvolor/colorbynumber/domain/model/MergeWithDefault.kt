package com.garvolor.colorbynumber.domain.model

/**
 * A user setting resolved against its default: the value the user set, else [default] (e.g. the
 * remote config's default for the setting).
 */
fun mergeWithDefault(value: DefaultBoolean, default: Boolean): Boolean = when (value) {
    is DefaultBooleanValue -> value.value
    DefaultBoolean.Default -> default
}
