package com.garvolor.colorbynumber.domain.model

import time.Timestamp

/**
 * Not a data class: two instances with the same Timestamp are not equal.
 */
class TimeDay(val value: Timestamp)
