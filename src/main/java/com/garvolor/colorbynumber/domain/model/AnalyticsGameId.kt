package com.garvolor.colorbynumber.domain.model

/**
 * The id under which a picture's game is reported to analytics.
 */
typealias AnalyticsGameId = String
