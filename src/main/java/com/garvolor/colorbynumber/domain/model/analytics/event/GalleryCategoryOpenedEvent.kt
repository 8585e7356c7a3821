/*
 * Builds a "Gallery_Category_Opened" event from a category id, a string of top picture ids, the
 * trigger and the store source. All four are always present as params.
 */
package com.garvolor.colorbynumber.domain.model.analytics.event

import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsGalleryCategoryOpenedTrigger
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsStoreSource
import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsParam
import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsEvent

class GalleryCategoryOpenedEvent(
    categoryId: String,
    topImagesIds: String,
    trigger: AnalyticsGalleryCategoryOpenedTrigger,
    storeSource: AnalyticsStoreSource
) : AnalyticsEvent() {

    override val eventName: String = "Gallery_Category_Opened"

    /**
     * Params are added in a fixed order. topImagesIds is sent unchanged as one string, so any
     * joining of ids is left to the caller.
     */
    override val params: List<AnalyticsParam> = buildList {
        add(AnalyticsParam("Category_ID", categoryId))
        add(AnalyticsParam("Top_Pictures", topImagesIds))
        add(AnalyticsParam("Trigger", trigger.rawValue))
        add(AnalyticsParam("Store", storeSource.rawValue))
    }
}
