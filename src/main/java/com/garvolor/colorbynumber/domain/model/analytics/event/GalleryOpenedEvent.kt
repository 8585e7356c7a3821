/*
 * Screen navigation event for the gallery that tags Source.Gallery and adds the store source as a
 * Store param.
 */
package com.garvolor.colorbynumber.domain.model.analytics.event

import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsStoreSource
import com.garvolor.colorbynumber.domain.model.analytics.param.Source
import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsParam

class GalleryOpenedEvent(
    storeSource: AnalyticsStoreSource
) : ScreenNavigationEvent(source = Source.Gallery) {
    /**
     * Holds only the Store entry, taken from storeSource.rawValue.
     */
    override val params: List<AnalyticsParam> = buildList<AnalyticsParam> {
        add(AnalyticsParam("Store", storeSource.rawValue))
    }
}
