package com.garvolor.colorbynumber.domain.interactor.dialogs

/**
 * What the no-more-hints and no-more-buckets dialogs show: nothing read yet, or ready, with
 * whether no rewarded video is loaded at the moment.
 */
sealed interface ScreenStatus {
    data class Ready(val isRewardedVideoUnavailable: Boolean) : ScreenStatus
}

/** Before the rewarded video's state is read. */
object ScreenStatusInitial : ScreenStatus
