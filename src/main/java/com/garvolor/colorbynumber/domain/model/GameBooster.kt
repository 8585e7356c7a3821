/*
 * Lists the three boosters a game offers: hint, bucket and time.
 */
package com.garvolor.colorbynumber.domain.model

enum class GameBooster {
  Hint,
  Bucket,
  Time
}
