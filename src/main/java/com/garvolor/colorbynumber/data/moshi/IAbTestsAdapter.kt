package com.garvolor.colorbynumber.data.moshi

import app.infosystem.config.GoesForegroundConfig
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.garvolor.colorbynumber.data.config.response.AbTests

internal class IAbTestsAdapter {
    /**
     * Only goesForegroundTimeInBackground is carried into AbTests, so any other
     * GoesForegroundConfig state is dropped on write.
     */
    @ToJson
    fun toJson(value: GoesForegroundConfig): AbTests {
        return AbTests(
            value.goesForegroundTimeInBackground
        )
    }

    // AbTests implements GoesForegroundConfig, so the parsed response is returned as is
    @FromJson
    fun fromJson(value: AbTests): GoesForegroundConfig = value
}
