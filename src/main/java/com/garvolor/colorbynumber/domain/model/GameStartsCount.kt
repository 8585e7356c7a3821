package com.garvolor.colorbynumber.domain.model

/**
 * How many games (pictures) have been started.
 */
@JvmInline
value class GameStartsCount(val value: Int)
