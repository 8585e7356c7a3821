/*
 * Wraps a Timestamp as a full time value; a plain class, so equality compares references.
 */
package com.garvolor.colorbynumber.domain.model

import com.garvolor.common.time.Timestamp

class TimeFull(val value: Timestamp)
