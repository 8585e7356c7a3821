package com.garvolor.colorbynumber.domain.model.analytics.event

import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsEvent
import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsParam
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsRecommendationSourceParam

/**
 * A recommended picture shown: where (game end or pause popup) and in which 1-based slot. A null
 * category is sent as "None".
 */
class RecommendationShownEvent(
    imageId: ImageId,
    categoryId: CategoryId?,
    source: AnalyticsRecommendationSourceParam,
    position: Int,
) : AnalyticsEvent() {
    override val eventName = "Recommendation_Shown"
    override val params = listOf(
        AnalyticsParam("Picture_ID", imageId.value.toString()),
        AnalyticsParam("Category_ID", categoryId?.value?.toString() ?: "None"),
        AnalyticsParam("Source", source.rawValue),
        AnalyticsParam("Position", position.toString()),
    )
}
