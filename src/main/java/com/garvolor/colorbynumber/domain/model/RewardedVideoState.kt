package com.garvolor.colorbynumber.domain.model

/**
 * Whether a rewarded video is loaded and can be shown now, as the plugin's ads API reports it.
 */
sealed interface RewardedVideoState {
    /** A rewarded video is loaded and can be shown. */
    object Available : RewardedVideoState

    /** No rewarded video is loaded yet. */
    object NotReady : RewardedVideoState
}
