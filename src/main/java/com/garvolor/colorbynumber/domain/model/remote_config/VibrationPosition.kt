/*
 * Names the three interactions a vibration can be tied to.
 */
package com.garvolor.colorbynumber.domain.model.remote_config

enum class VibrationPosition {
    COLOR_COMPLETED,
    LONG_TAP_SHAPE_SELECTED,
    OPTION_TOGGLE
}
