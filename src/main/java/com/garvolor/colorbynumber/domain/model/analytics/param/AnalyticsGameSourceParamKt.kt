/*
 * Maps each domain GameSource onto the analytics source sent with events; the when has no else
 * branch, so a new GameSource constant must get a branch here.
 */
package com.garvolor.colorbynumber.domain.model.analytics.param

import com.garvolor.colorbynumber.domain.model.GameSource

fun GameSource.toAnalytics(): AnalyticsGameSourceParam = when (this) {
    GameSource.GALLERY -> AnalyticsGameSourceParam.Gallery
    GameSource.CALENDAR -> AnalyticsGameSourceParam.Calendar
    GameSource.EVENT_CATEGORY -> AnalyticsGameSourceParam.Event
    // COMPLETED reports PictureCompleted, while MyWorkCompleted is reported only for
    // MY_WORK_COMPLETED.
    GameSource.COMPLETED -> AnalyticsGameSourceParam.PictureCompleted
    GameSource.GAME_PAUSE -> AnalyticsGameSourceParam.PausePopup
    GameSource.GAME_END -> AnalyticsGameSourceParam.GameEnd
    GameSource.MY_WORK_IN_PROGRESS -> AnalyticsGameSourceParam.MyWorkInProgress
    GameSource.MY_WORK_COMPLETED -> AnalyticsGameSourceParam.MyWorkCompleted
    GameSource.MY_WORK_FAVORITES -> AnalyticsGameSourceParam.MyWorkFavorites
    GameSource.CONTINUE_PREVIOUS -> AnalyticsGameSourceParam.ContinuePrevious
}
