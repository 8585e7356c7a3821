package com.garvolor.colorbynumber.domain.model.analytics

/**
 * Parameters an event asks the sender to add from the navigation state.
 */
enum class DefaultParam {
    Source_Screen,
    Source_Previous_Screen,
}
