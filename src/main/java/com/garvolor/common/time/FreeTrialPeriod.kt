package com.garvolor.common.time

/**
 * A period counted in whole days: a subscription's free trial, the rate-us cooldown, the days since
 * install.
 */
data class FreeTrialPeriod(val value: Long)
