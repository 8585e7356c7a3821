/*
 * Inline value class that gives a Millimeters amount its own distinct type.
 */
package com.garvolor.colorbynumber.domain.model

import com.garvolor.colorbynumber.domain.model.remote_config.Millimeters

@JvmInline
value class LongTapExtraTouchZone(val value: Millimeters)
