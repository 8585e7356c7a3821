package com.garvolor.colorbynumber.domain.interactor.game_end_rewards

import com.garvolor.colorbynumber.domain.core.IBaseActions
import com.garvolor.colorbynumber.domain.core.IInteractorInitializer
import com.garvolor.colorbynumber.domain.model.BucketsCount
import com.garvolor.colorbynumber.domain.model.IImageItem
import kotlinx.coroutines.flow.StateFlow

/**
 * The rewards popup's steps: idle, loaded (its reward shown), claiming (its buttons offered),
 * claiming x2 (the rewarded video running), ready (the claim counting in), closing (the doubled
 * claim counting in) and done.
 */
sealed class ScreenState

object IdleState : ScreenState()
object LoadedState : ScreenState()
object ClaimingState : ScreenState()
object ClaimingX2State : ScreenState()
object ReadyState : ScreenState()
object ClosingState : ScreenState()
object DoneState : ScreenState()

/** Whether the popup offers the x2 claim through a rewarded video, and if the video can show. */
sealed class AdState

/** No x2 offer yet (the player has not completed the games the offer waits for). */
object EmptyAdState : AdState()

/** The x2 offer; [isAvailable] when a rewarded video is ready to show. */
data class RewardedVideoAdState(val isAvailable: Boolean) : AdState()

/**
 * What the popup shows: nothing yet, the reward pending its entry, ready (entered, with its x2
 * offer), loaded (buttons enabled), or a claim counting from the reward into the inventory
 * (animating, or doubled for the x2 claim).
 */
sealed class ScreenValue {
    object EmptyState : ScreenValue()
    data class Pending(val bucketsCount: BucketsCount) : ScreenValue()
    data class Ready(val bucketsCount: BucketsCount, val adState: AdState) : ScreenValue()
    data class Loaded(val bucketsCount: BucketsCount, val adState: AdState) : ScreenValue()
    data class Animating(val fromBucketsCount: BucketsCount, val toBucketsCount: BucketsCount) : ScreenValue()
    data class Doubled(val fromBucketsCount: BucketsCount, val toBucketsCount: BucketsCount) : ScreenValue()
}

/** The rewards popup's arguments: the finished picture and the buckets it grants. */
interface IGameEndRewardsFragmentState {
    val imageItem: IImageItem
    val gameEndRewardBucketCount: BucketsCount
    val isGameEndRewardClaimed: Boolean

    fun copyInner(isGameEndRewardClaimed: Boolean): IGameEndRewardsFragmentState
}

/** The rewards interactor as its view model sees it. */
interface IGameEndRewardsFragmentInteractor {
    fun getScreenStateFlow(): StateFlow<ScreenValue>
}

/** What the rewards fragment itself passes to its interactor. */
interface IGameEndRewardsFragmentActions {
    fun onBackPressed()

    fun onRewardAppearAnimationStarted()

    fun onBoosterAppeared()

    fun onBoostersValuesHiddenAnimationStarted()

    fun onClaimClicked()

    fun onClaimX2Clicked()

    fun onClaimAnimationDone()

    fun onClaimX2AnimationDone()

    fun onCloseClicked()

    /** The popup's entry has played; [adState] is the x2 offer it showed. */
    fun onScreenAnimationDone(adState: AdState)
}

/** The rewards interactor as its scope binds it. */
interface IGameEndRewardsFragmentInteractorDi :
    IGameEndRewardsFragmentInteractor,
    IGameEndRewardsFragmentActions,
    IInteractorInitializer,
    IBaseActions

/** Navigation out of the rewards popup (the app's FragmentRouter, through GameEndRewardsFragmentRouterProvider). */
interface IGameEndRewardsFragmentRouter {
    suspend fun closeGameEndRewardsToSketchColoring()

    suspend fun openNoAdsDialogFromGameEndRewards()
}

/** The rewards popup's analytics events. */
interface IGameEndRewardsFragmentAnalyticsInteractor {
    suspend fun submitRewardedVideoIntention(buttonRendered: Boolean)

    fun submitScreenOpened()
}
