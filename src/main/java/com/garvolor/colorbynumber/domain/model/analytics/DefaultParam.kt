package com.garvolor.colorbynumber.domain.model.analytics

/**
 * Parameters an event asks the sender to add from the navigation state.
 */
enum class DefaultParam {
    Source_Screen,
    Source_Previous_Screen;

    /** The parameter's name as sent. */
    val value: String get() = name
}
