/*
 * Builds the event for starting a picture by turning domain values into nine named string
 * parameters in fixed order. Enum-like arguments contribute their rawValue, ContentPosition is
 * mapped through toAnalyticsModel, and game mode and image mode go through toAnalytics. Any
 * optional or unmapped field falls back to the literal "None".
 */
package com.garvolor.colorbynumber.domain.model.analytics.event

import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.ContentPosition
import com.garvolor.colorbynumber.domain.model.GameMode
import com.garvolor.colorbynumber.domain.model.ImageSource
import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsEvent
import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsParam
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsButtonPictureStartTappedSourceParam
import com.garvolor.colorbynumber.domain.model.analytics.param.AnalyticsButtonPictureStartTappedTypeParam
import com.garvolor.colorbynumber.domain.model.analytics.param.toAnalytics
import com.garvolor.colorbynumber.domain.model.analytics.param.toAnalyticsModel
import com.garvolor.colorbynumber.domain.model.store.ImageMode

class ButtonPictureStartTappedEvent(
    source: AnalyticsButtonPictureStartTappedSourceParam,
    pictureId: String,
    gameMode: GameMode,
    categoryId: CategoryId?,
    imageMode: ImageMode?,
    imageSource: ImageSource?,
    type: AnalyticsButtonPictureStartTappedTypeParam,
    position: ContentPosition,
    positionInCategory: String,
    topImagesIds: String
) : AnalyticsEvent() {
    override val eventName: String = "Button_PictureStart_Tapped"
    /**
     * "None" stands in whenever a mapping comes up empty: when gameMode.toAnalytics() returns
     * null, when categoryId or its value is null, or when imageMode is null or its
     * toAnalytics(imageSource) returns null. So a categoryId whose value prints as 7 gives "7",
     * and a null one gives "None". Position and Top_Pictures go through exactly as the caller
     * formatted them.
     */
    override val params = listOf(
        AnalyticsParam("Source", source.rawValue),
        AnalyticsParam("Game_ID", pictureId),
        AnalyticsParam("Game_Mode", gameMode.toAnalytics()?.value ?: "None"),
        AnalyticsParam("Category_ID", categoryId?.value?.toString() ?: "None"),
        AnalyticsParam("Picture_Value", imageMode?.toAnalytics(imageSource)?.value ?: "None"),
        AnalyticsParam("Start_Type", type.rawValue),
        AnalyticsParam("Collection_Section", position.toAnalyticsModel().rawValue),
        AnalyticsParam("Position", positionInCategory),
        AnalyticsParam("Top_Pictures", topImagesIds)
    )
}
