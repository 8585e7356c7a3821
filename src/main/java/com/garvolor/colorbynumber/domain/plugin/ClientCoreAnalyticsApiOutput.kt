/*
 * Answers the core analytics callback with a no-op, so attribution info updates are dropped and
 * not stored anywhere.
 */
package com.garvolor.colorbynumber.domain.plugin

import com.garvolor.vbplugin.domain.core.apis.ICoreAnalyticsApiOutput
import com.garvolor.vbplugin.domain.core.apis.AttributionInfo
import toothpick.InjectConstructor

@InjectConstructor
class ClientCoreAnalyticsApiOutput : ICoreAnalyticsApiOutput {
    override fun attributionInfoUpdated(attributionInfo: AttributionInfo) {
        // do nothing
    }
}
