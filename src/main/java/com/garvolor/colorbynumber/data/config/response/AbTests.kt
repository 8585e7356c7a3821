/*
 * Data class carrying the one nullable string GoesForegroundConfig requires; @JsonClass points
 * Moshi to its adapter.
 */
package com.garvolor.colorbynumber.data.config.response

import app.infosystem.config.GoesForegroundConfig
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AbTests(
    override val goesForegroundTimeInBackground: String?,
) : GoesForegroundConfig
