package com.garvolor.colorbynumber.domain.model

/**
 * No range check here, so values below 0 or above 100 are accepted.
 */
@JvmInline
value class Percent(val value: Int)
