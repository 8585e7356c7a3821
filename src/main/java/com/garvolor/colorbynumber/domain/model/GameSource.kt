/*
 * Lists the screens and flows a game can be started from, such as gallery or calendar.
 */
package com.garvolor.colorbynumber.domain.model

enum class GameSource {
  GALLERY,
  CALENDAR,
  MY_WORK_IN_PROGRESS,
  MY_WORK_COMPLETED,
  MY_WORK_FAVORITES,
  EVENT_CATEGORY,
  COMPLETED,
  GAME_PAUSE,
  GAME_END,
  CONTINUE_PREVIOUS
}
