package com.garvolor.colorbynumber.domain.interactor

/**
 * The kind of reward a rewarded video is shown for; RewardedVideoInteractor uses one per reward,
 * both for the state flow and for the show call of that reward.
 */
enum class RewardedVideoType {
    BONUS_BUCKET,
    GAME_END_REWARD_X2,
    BONUS_HINT,
    TIME_HINT,
    UNLOCK_PICTURE,
}
