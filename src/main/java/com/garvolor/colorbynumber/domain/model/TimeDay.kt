/*
 * Wraps a Timestamp as a day value; a plain class, so equality compares references.
 */
package com.garvolor.colorbynumber.domain.model

import com.garvolor.common.time.Timestamp

class TimeDay(val value: Timestamp)
