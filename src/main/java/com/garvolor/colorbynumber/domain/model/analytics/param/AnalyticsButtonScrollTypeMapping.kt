/*
 * Maps the domain ButtonScrollType onto AnalyticsButtonScrollType, one to one. The exhaustive when
 * fails to compile if a direction is added.
 */
@file:JvmName("AnalyticsButtonScrollTypeKt")

package com.garvolor.colorbynumber.domain.model.analytics.param

import com.garvolor.colorbynumber.domain.model.ButtonScrollType

fun ButtonScrollType.toAnalytics(): AnalyticsButtonScrollType {
    return when (this) {
        ButtonScrollType.Up -> AnalyticsButtonScrollType.Up
        ButtonScrollType.Down -> AnalyticsButtonScrollType.Down
    }
}
