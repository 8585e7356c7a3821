/*
 * Holds one supported event's name and its untyped, optional parameters.
 */
package com.garvolor.analytics.data.model

data class SupportedEvent(
    val name: String,
    val params: Any?
)
