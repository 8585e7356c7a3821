package com.garvolor.colorbynumber.domain.model.analytics.param

import com.garvolor.colorbynumber.domain.model.ImageId

/** Picture list joined into a comma-separated string, in list order. */
fun List<ImageId>.toAnalytics(): String = joinToString(",") { it.value.toString() }
