/*
 * Translates a domain ContentPosition into the analytics enum by matching names, such as
 * ContentOrder to ContentOrder. The when expression has no else, so any new position must be
 * mapped here before the code compiles.
 */
@file:JvmName("AnalyticsContentPositionParamKt")

package com.garvolor.colorbynumber.domain.model.analytics.param

import com.garvolor.colorbynumber.domain.model.ContentPosition

fun ContentPosition.toAnalyticsModel(): AnalyticsContentPositionParam {
    return when (this) {
        ContentPosition.New -> AnalyticsContentPositionParam.New
        ContentPosition.ContentOrderNewPictures -> AnalyticsContentPositionParam.ContentOrderNewPictures
        ContentPosition.ContentOrder -> AnalyticsContentPositionParam.ContentOrder
        ContentPosition.Other -> AnalyticsContentPositionParam.Other
    }
}
