/*
 * Separates regular and calendar games, with Unknown as the third value.
 */
package com.garvolor.colorbynumber.domain.model

enum class GameMode { Unknown, Regular, Calendar }
