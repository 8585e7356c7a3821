/*
 * Moshi adapter that maps a comma-separated string to a list of VibrationPosition values and back,
 * using the names from toJsonName in both directions.
 */
package com.garvolor.colorbynumber.data.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.garvolor.colorbynumber.domain.model.remote_config.VibrationPosition

class VibrationPositionsAdapter {

    @FromJson
    fun fromJson(value: String) = value.split(",").mapNotNull { jsonName ->
        VibrationPosition.entries.find { jsonName == it.toJsonName() }
    }

    @ToJson
    fun toJson(value: List<VibrationPosition>) = value.joinToString(",") { it.toJsonName() }

    /**
     * The when has no else branch, so a new enum entry fails compilation until it gets a name
     * here.
     */
    private fun VibrationPosition.toJsonName() = when (this) {
        VibrationPosition.COLOR_COMPLETED -> "colorCompleted"
        VibrationPosition.LONG_TAP_SHAPE_SELECTED -> "longTapShapeSelected"
        VibrationPosition.OPTION_TOGGLE -> "optionToggle"
    }
}
