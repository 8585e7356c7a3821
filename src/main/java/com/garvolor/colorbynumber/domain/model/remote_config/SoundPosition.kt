/*
 * Names the thirteen moments a sound can be tied to.
 */
package com.garvolor.colorbynumber.domain.model.remote_config

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization encodes each constant by its name, so renaming one breaks decoding of
 * already encoded values.
 */
@Serializable
enum class SoundPosition {
    COLOR_COMPLETED,
    PICTURE_COMPLETED,
    SKETCH_COLORING_COMPLETE,
    STARS_SMALL,
    TIMER_REMINDER,
    AD_BREAK_REWARD,
    GAME_END_REWARD_POPUP,
    CLAIM,
    REWARD_X2,
    POPUP_REVEAL,
    REWARD_AD,
    REWARD_COUNTER,
    REWARD_REVEAL
}
