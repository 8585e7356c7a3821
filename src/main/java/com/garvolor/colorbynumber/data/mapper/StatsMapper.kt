package com.garvolor.colorbynumber.data.mapper

import com.garvolor.colorbynumber.data.model.stats.responce.StatsValidationResponse
import com.garvolor.colorbynumber.domain.model.stats_analytics.ErrorDescriptionResponse
import com.garvolor.colorbynumber.domain.model.stats_analytics.ImageCompletedStatsResponse
import com.garvolor.colorbynumber.domain.model.stats_analytics.StatsDataResponse
import com.garvolor.colorbynumber.domain.model.stats_analytics.ValidationErrorResponse

/**
 * The stats server's validation answer as the domain sees it, field for field.
 */
fun StatsValidationResponse.toDomain() = ImageCompletedStatsResponse(
    data = StatsDataResponse(
        validationErrors = data.validationErrors?.map { error ->
            ValidationErrorResponse(
                objectId = error.objectId,
                fields = error.fields.map { ErrorDescriptionResponse(it.name, it.errors) }
            )
        },
        validObjects = data.validObjects
    )
)
