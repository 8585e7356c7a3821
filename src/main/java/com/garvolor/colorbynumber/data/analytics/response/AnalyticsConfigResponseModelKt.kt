/*
 * Converts SupportedEvent to the domain model of that name by copying its name and params.
 */
@file:JvmName("AnalyticsConfigResponseModelKt")

package com.garvolor.colorbynumber.data.analytics.response

import com.garvolor.analytics.data.model.SupportedEvent as Domain_SupportedEvent

fun SupportedEvent.toDomain(): Domain_SupportedEvent = Domain_SupportedEvent(name, params)
