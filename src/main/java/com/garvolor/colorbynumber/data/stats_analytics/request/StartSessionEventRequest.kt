/*
 * Holds a session-start event's type and backgroundTime, both required; Moshi generates its JSON
 * adapter.
 */
package com.garvolor.colorbynumber.data.stats_analytics.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StartSessionEventRequest constructor(
  val type: String,
  val backgroundTime: Long
)
