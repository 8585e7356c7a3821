package com.garvolor.colorbynumber.domain.model.analytics.event

import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsEvent
import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsParam
import com.garvolor.colorbynumber.domain.model.analytics.param.ChooseRestoreDialog

/**
 * The choice made in the delete picture dialog, with the screen it was opened from. A missing
 * last-active date is sent as "None".
 */
class DeletePictureDialogEvent(
    choose: ChooseRestoreDialog,
    gameSource: GameSource,
    date: Long?,
) : AnalyticsEvent() {
    override val eventName = "Delete_Picture_Dialog"

    override val params = listOf(
        AnalyticsParam("Choose", choose.rawValue),
        AnalyticsParam("Game_Source", gameSource.name),
        AnalyticsParam("Date", date?.toString() ?: "None"),
    )
}
