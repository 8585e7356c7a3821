package com.garvolor.colorbynumber.domain.plugin

import apis.ICoreAnalyticsApi
import attribution.AttributionInfo
import toothpick.InjectConstructor

@InjectConstructor
class ClientCoreAnalyticsApiOutput : ICoreAnalyticsApi {
    /**
     * Attribution updates are ignored, and this call has no effect.
     */
    override fun attributionInfoUpdated(attributionInfo: AttributionInfo) {
        // do nothing
    }
}
