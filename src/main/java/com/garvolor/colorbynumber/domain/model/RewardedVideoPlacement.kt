package com.garvolor.colorbynumber.domain.model

/**
 * The places in the app where a rewarded video is offered. rawValue is the placement's name in the
 * remote config's rewardedLevelFirstTimePositions, spelled like the other rewarded keys
 * ("Unlock_Picture").
 */
enum class RewardedVideoPlacement(val rawValue: String) {
    GAME_END_REWARD_X2("Game_End_Reward_X2"),
}
