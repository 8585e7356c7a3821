/*
 * Turns a HighlightedShapesBackground into its reported string. It goes through the
 * AnalyticsFragmentBackgroundParam constant of the same name and takes that constant's rawValue.
 * For example, GreenWhiteChess yields Green_White_Chess.
 */
@file:JvmName("AnalyticsFragmentBackgroundParamKt")

package com.garvolor.colorbynumber.domain.model.analytics.param

import com.garvolor.colorbynumber.domain.model.HighlightedShapesBackground

/**
 * Returns a String rather than the enum, so callers get the underscore form directly. The when
 * lists every background without an else, so a new background needs a branch here and a constant
 * in AnalyticsFragmentBackgroundParam.
 */
fun HighlightedShapesBackground.toAnalytics(): String {
    return when (this) {
        HighlightedShapesBackground.GrayWhiteChess -> AnalyticsFragmentBackgroundParam.GrayWhiteChess.rawValue
        HighlightedShapesBackground.BlueWhiteChess -> AnalyticsFragmentBackgroundParam.BlueWhiteChess.rawValue
        HighlightedShapesBackground.White -> AnalyticsFragmentBackgroundParam.White.rawValue
        HighlightedShapesBackground.Gray -> AnalyticsFragmentBackgroundParam.Gray.rawValue
        HighlightedShapesBackground.GrayWhiteChessOld -> AnalyticsFragmentBackgroundParam.GrayWhiteChessOld.rawValue
        HighlightedShapesBackground.BlueWhiteChessOld -> AnalyticsFragmentBackgroundParam.BlueWhiteChessOld.rawValue
        HighlightedShapesBackground.GreenWhiteChess -> AnalyticsFragmentBackgroundParam.GreenWhiteChess.rawValue
        HighlightedShapesBackground.PinkWhiteChess -> AnalyticsFragmentBackgroundParam.PinkWhiteChess.rawValue
        HighlightedShapesBackground.VioletWhiteChess -> AnalyticsFragmentBackgroundParam.VioletWhiteChess.rawValue
    }
}
