/*
 * Maps ContentType to AnalyticsContentType by name. The exhaustive when forces a branch for any
 * new type.
 */
@file:JvmName("AnalyticsContentTypeKt")

package com.garvolor.colorbynumber.domain.model.analytics.param

import com.garvolor.colorbynumber.domain.model.ContentType

fun ContentType.toAnalytics(): AnalyticsContentType {
    return when (this) {
        ContentType.Old -> AnalyticsContentType.Old
        ContentType.New -> AnalyticsContentType.New
    }
}
