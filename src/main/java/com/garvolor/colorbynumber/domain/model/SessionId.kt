package com.garvolor.colorbynumber.domain.model

/**
 * Number of an app session (as the statistics record keeps it, e.g. the session in which an image
 * was last opened).
 */
@JvmInline
value class SessionId(val value: Int)
