/*
 * Names the game start points where an interstitial may be placed.
 */
package com.garvolor.colorbynumber.domain.model

enum class GameStartInterstitialPlacement {
  LevelStart,
  LevelStartFromBackgroundPause,
  LevelStartFromPause,
  FromContinuePreviousPicturePopupToGame
}
