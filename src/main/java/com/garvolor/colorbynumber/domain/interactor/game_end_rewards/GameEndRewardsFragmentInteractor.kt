/*
 * Drives the game end rewards screen through two linked state machines. currentState holds the
 * logic phase and changes only through applyTransition, while screenStateFlow holds the value the
 * view draws and is changed by the animate functions. init grants the reward, publishes Pending
 * and works out whether an x2 rewarded video is offered; the view then reports clicks and
 * animation ends through the override methods. Closing or claiming goes to ReadyState and animates
 * the inventory total, while a rewarded x2 video goes to ClosingState, grants the reward once more
 * and animates the doubled count. Both paths end in DoneState through finishFlow.
 */
package com.garvolor.colorbynumber.domain.interactor.game_end_rewards

import com.garvolor.colorbynumber.domain.core.BaseFragmentInteractor
import com.garvolor.colorbynumber.domain.interactor.game_end_rewards.ScreenValue.EmptyState
import com.garvolor.colorbynumber.domain.model.BucketsCount
import com.garvolor.colorbynumber.domain.model.inventory.Inventory
import com.garvolor.vbplugin.domain.android.PluginDomainApi.INativeRewardedVideoInteractor
import com.garvolor.vbplugin.domain.core.apis.ICoreGameApi
import javax.inject.Inject
import com.garvolor.common.mvvm.base.interactor.State
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.colorbynumber.domain.core.IFragmentLifecycle
import com.garvolor.colorbynumber.domain.core.IFragmentNavigationLifecycle
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.domain.interactor.inventory.IInventoryInteractor
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.colorbynumber.domain.interactor.IAudioInteractor
import com.garvolor.colorbynumber.domain.interactor.IPopupInteractor
import com.garvolor.colorbynumber.domain.interactor.IRewardedVideoInteractor
import com.garvolor.colorbynumber.domain.model.RewardedVideoPlacement

/**
 * Each event method gives a handler for every logic state it accepts. A handler that returns its
 * own state ignores the event, and any state left out makes the event throw IllegalStateException.
 */
class GameEndRewardsFragmentInteractor @Inject constructor(
    private val state: State<IGameEndRewardsFragmentState>,
    private val router: IGameEndRewardsFragmentRouter,
    private val params: IFragmentInteractorParams,
    private val dispatchers: IDispatchers,
    fragmentLifecycle: IFragmentLifecycle,
    private val fragmentNavigationLifecycle: IFragmentNavigationLifecycle,
    private val gameEndRewardsFragmentAnalyticsInteractor: IGameEndRewardsFragmentAnalyticsInteractor,
    private val rewardedVideoInteractor: IRewardedVideoInteractor,
    private val inventoryInteractor: IInventoryInteractor,
    private val audioInteractor: IAudioInteractor,
    private val popupInteractor: IPopupInteractor,
    private val remoteConfigRepository: IRemoteConfigRepository,
    private val coreGameApi: ICoreGameApi
) : BaseFragmentInteractor(), IGameEndRewardsFragmentInteractorDi {

    /**
     * Starts as EmptyState, and every animate function throws on EmptyState, so init must publish
     * Pending before any of them run.
     */
    private val screenStateFlow = MutableStateFlow<ScreenValue>(EmptyState)
    /**
     * Logic phase, read and written only by applyTransition; it begins at IdleState, and only
     * init's transition leaves that state.
     */
    private var currentState: ScreenState = IdleState

    /**
     * Result of applyTransition, so a caller can run a side effect only on a real change, such as
     * launching one claim animation when repeated close clicks all map to ReadyState.
     */
    class StateChange(val from: ScreenState, val to: ScreenState) {

        /**
         * Invokes the handler for the new state, only if the state actually changed
         */
        fun whenChanged(
            onIdle: ((stateIgnored: IdleState) -> Unit)? = null,
            onLoaded: ((stateIgnored: LoadedState) -> Unit)? = null,
            onClaiming: ((stateIgnored: ClaimingState) -> Unit)? = null,
            onClaimingX2: ((stateIgnored: ClaimingX2State) -> Unit)? = null,
            onReady: ((stateIgnored: ReadyState) -> Unit)? = null,
            onClosing: ((stateIgnored: ClosingState) -> Unit)? = null,
            onDone: ((stateIgnored: DoneState) -> Unit)? = null
        ) {
            // All states here are objects, so a transition to the same state compares equal and no
            // handler runs.
            if (to != from) {
                when (to) {
                    is IdleState -> onIdle?.invoke(to)
                    is LoadedState -> onLoaded?.invoke(to)
                    is ClaimingState -> onClaiming?.invoke(to)
                    is ClaimingX2State -> onClaimingX2?.invoke(to)
                    is ReadyState -> onReady?.invoke(to)
                    is ClosingState -> onClosing?.invoke(to)
                    is DoneState -> onDone?.invoke(to)
                }
            }
        }
    }

    override fun getScreenStateFlow(): MutableStateFlow<ScreenValue> {
        return screenStateFlow
    }

    /**
     * Moves to the state returned by the handler for the current state;
     * a current state without a handler is an illegal transition
     */
    private fun applyTransition(
        onIdle: ((stateIgnored: IdleState) -> ScreenState?)? = null,
        onLoaded: ((stateIgnored: LoadedState) -> ScreenState?)? = null,
        onClaiming: ((stateIgnored: ClaimingState) -> ScreenState?)? = null,
        onClaimingX2: ((stateIgnored: ClaimingX2State) -> ScreenState?)? = null,
        onReady: ((stateIgnored: ReadyState) -> ScreenState?)? = null,
        onClosing: ((stateIgnored: ClosingState) -> ScreenState?)? = null,
        onDone: ((stateIgnored: DoneState) -> ScreenState?)? = null
    ): StateChange {
        val from = currentState
        // A handler that is missing or returns null throws before currentState is written, so an
        // illegal event leaves the state unchanged.
        val to: ScreenState = when (from) {
            is IdleState -> onIdle?.invoke(from) ?: throw IllegalStateException()
            is LoadedState -> onLoaded?.invoke(from) ?: throw IllegalStateException()
            is ClaimingState -> onClaiming?.invoke(from) ?: throw IllegalStateException()
            is ClaimingX2State -> onClaimingX2?.invoke(from) ?: throw IllegalStateException()
            is ReadyState -> onReady?.invoke(from) ?: throw IllegalStateException()
            is ClosingState -> onClosing?.invoke(from) ?: throw IllegalStateException()
            is DoneState -> onDone?.invoke(from) ?: throw IllegalStateException()
        }
        currentState = to
        return StateChange(from, to)
    }

    /**
     * Called once in init for a fresh screen and once more after a rewarded x2 video.
     */
    private suspend fun addReward(bucketsCount: BucketsCount) {
        inventoryInteractor.incrementBucketsCount(bucketsCount.value)
    }

    /**
     * Turns the shown reward into a count-up toward the inventory total passed in, e.g. Loaded(5,
     * ad) with an inventory of 20 buckets becomes Animating(5, 20). A screen already Ready,
     * Animating or Doubled is kept, so a second call changes nothing.
     */
    private fun animateClaim(inventory: Inventory) {
        screenStateFlow.value = when (val screenState = screenStateFlow.value) {
            EmptyState -> throw IllegalStateException()
            is ScreenValue.Loaded -> ScreenValue.Animating(screenState.bucketsCount, inventory.bucketsCount)
            is ScreenValue.Ready, is ScreenValue.Animating, is ScreenValue.Doubled -> screenState
            is ScreenValue.Pending -> ScreenValue.Animating(screenState.bucketsCount, inventory.bucketsCount)
        }
    }

    /**
     * Accepted only while the screen is Pending or Loaded; any later value throws.
     */
    private fun animateClaimX2(fromBucketsCount: BucketsCount, toBucketsCount: BucketsCount) {
        screenStateFlow.value = when (screenStateFlow.value) {
            EmptyState -> throw IllegalStateException()
            is ScreenValue.Pending, is ScreenValue.Loaded -> ScreenValue.Doubled(fromBucketsCount, toBucketsCount)
            is ScreenValue.Ready -> throw IllegalStateException()
            is ScreenValue.Animating -> throw IllegalStateException()
            is ScreenValue.Doubled -> throw IllegalStateException()
        }
    }

    /**
     * Runs after init moves to LoadedState and turns Pending into Ready, carrying the ad decision
     * the view needs before it reports onScreenAnimationDone.
     */
    private suspend fun animateScreen() {
        screenStateFlow.value = when (val screenState = screenStateFlow.value) {
            EmptyState -> throw IllegalStateException()
            is ScreenValue.Pending -> {
                // With no position configured for this placement, the takeIf check is skipped and
                // the video state is used. With a configured count of 3, two completed games give
                // EmptyAdState and three give the video state.
                val position = remoteConfigRepository.getSnapshot().rewardedLevelFirstTimePositions.positions
                    .firstOrNull { it.placement == RewardedVideoPlacement.GAME_END_REWARD_X2 }
                // No x2 offer until the player has completed the configured number of games
                val adState: AdState = if (position?.takeIf {
                        it.gamesCompletedCount > coreGameApi.statisticsFlow.value.gamesCompleted
                    } != null
                ) {
                    EmptyAdState
                } else {
                    // The availability flag is kept in the ad state and later sent to analytics by
                    // onScreenAnimationDone.
                    RewardedVideoAdState(rewardedVideoInteractor.isRewardedVideoAvailableToShow())
                }
                ScreenValue.Ready(screenState.bucketsCount, adState)
            }
            is ScreenValue.Ready -> throw IllegalStateException()
            is ScreenValue.Animating -> throw IllegalStateException()
            is ScreenValue.Doubled -> throw IllegalStateException()
            is ScreenValue.Loaded -> throw IllegalStateException()
        }
    }

    /**
     * Reached only from onClaimAnimationDone or onClaimX2AnimationDone, each guarded by a
     * transition into DoneState, which has no way out, so this runs at most once per screen.
     */
    private fun finishFlow() {
        // The close runs in a coroutine, but the claimed flag below is set at once, before the
        // router has closed. Once closed, the screen below hears the popup has closed.
        params.coroutineScope.launch {
            router.closeGameEndRewardsToSketchColoring()
            popupInteractor.invokeAction(popupInteractor.gameEndRewardsClose())
        }
        state.update { it.copyInner(isGameEndRewardClaimed = true) }
    }

    /**
     * The x2 video's result: a rewarded video grants the reward once more and counts the doubled
     * reward in; with no ad to show the no-ads dialog opens; every other end offers the claim again.
     */
    private suspend fun onClaimX2Result(result: INativeRewardedVideoInteractor.Result) {
        val bucketsCount = state.get().gameEndRewardBucketCount
        when (result) {
            // Only ClaimingX2State advances; a result arriving in Ready, Closing or Done is
            // ignored, and one arriving in Idle, Loaded or Claiming throws.
            INativeRewardedVideoInteractor.Result.Rewarded -> applyTransition(
                onClaimingX2 = { ClosingState },
                onReady = { it },
                onClosing = { it },
                onDone = { it }
            ).whenChanged(
                onClosing = {
                    params.coroutineScope.launch {
                        // The reward goes in again before the doubled animation starts; with a
                        // reward of 5 the inventory gains 5 more and the view animates from 5 to
                        // the value of bucketsCount * 2.
                        addReward(bucketsCount)
                        animateClaimX2(bucketsCount, bucketsCount * 2)
                    }
                }
            )

            INativeRewardedVideoInteractor.Result.NoAd -> {
                // Returns to ClaimingState first so that a later x2 click is accepted again.
                backToClaiming()
                router.openNoAdsDialogFromGameEndRewards()
            }

            INativeRewardedVideoInteractor.Result.Closed,
            INativeRewardedVideoInteractor.Result.Failed -> backToClaiming()
        }
    }

    /**
     * Drops a pending x2 attempt; from Idle, Loaded or Claiming this throws.
     */
    private fun backToClaiming() {
        applyTransition(
            onClaimingX2 = { ClaimingState },
            onReady = { it },
            onClosing = { it },
            onDone = { it }
        )
    }

    /**
     * When restored is true, the reward grant and the screen-opened event are skipped. The Pending
     * value, the Idle-to-Loaded transition and the x2 result collection run every time.
     */
    override fun init(restored: Boolean) {
        params.coroutineScope.launch {
            if (!restored) {
                addReward(state.get().gameEndRewardBucketCount)
            }
        }

        // Set before the transition below, whose launched animateScreen expects Pending.
        screenStateFlow.value = ScreenValue.Pending(state.get().gameEndRewardBucketCount)

        applyTransition(
            onIdle = { LoadedState }
        ).whenChanged(
            onLoaded = { params.coroutineScope.launch { animateScreen() } }
        )

        params.coroutineScope.launch {
            if (!restored) {
                gameEndRewardsFragmentAnalyticsInteractor.submitScreenOpened()
            }
        }

        params.coroutineScope.launch {
            // Each emitted result is handled by onClaimX2Result for as long as the screen's
            // coroutine scope lives.
            rewardedVideoInteractor.getGameEndRewardClaimX2(params.screenKey, restored).collect { onClaimX2Result(it.result) }
        }
    }

    /**
     * Plays the popup reveal sound when the reward starts to appear
     */
    override fun onRewardAppearAnimationStarted() {
        audioInteractor.playPopupReveal()
    }

    /**
     * Signal when the booster appeared part of animation started
     */
    override fun onBoosterAppeared() {
        audioInteractor.playRewardReveal()
    }

    /**
     * Plays the reward counter sound as the booster values start to hide.
     */
    override fun onBoostersValuesHiddenAnimationStarted() {
        audioInteractor.playRewardCounter()
    }

    /**
     * Claiming closes the screen the same way as the close button
     */
    override fun onClaimClicked() {
        onCloseClicked()
    }

    /**
     * Starts the video only from Loaded or Claiming, so repeated clicks while it plays do not
     * start a second one; a click in Idle throws.
     */
    override fun onClaimX2Clicked() {
        applyTransition(
            onLoaded = {
                showClaimX2Video()
                ClaimingX2State
            },
            onClaiming = {
                showClaimX2Video()
                ClaimingX2State
            },
            onClaimingX2 = { it },
            onReady = { it },
            onClosing = { it },
            onDone = { it }
        )
    }

    private fun showClaimX2Video() {
        params.coroutineScope.launch {
            rewardedVideoInteractor.showGameEndRewardClaimX2(params.screenKey, state.get().gameEndRewardBucketCount.value)
        }
    }

    /**
     * Only ReadyState accepts the end of the claim count-up; any other state throws.
     */
    override fun onClaimAnimationDone() {
        applyTransition(
            onReady = {
                finishFlow()
                DoneState
            }
        )
    }

    /**
     * Only ClosingState accepts the end of the doubled animation; any other state throws.
     */
    override fun onClaimX2AnimationDone() {
        applyTransition(
            onClosing = {
                finishFlow()
                DoneState
            }
        )
    }

    /**
     * From Loaded, Claiming or ClaimingX2 this goes to ReadyState and starts the claim animation
     * once. A rewarded x2 result that arrives afterward is ignored, repeat clicks change nothing,
     * and a click in Idle throws.
     */
    override fun onCloseClicked() {
        applyTransition(
            onLoaded = { ReadyState },
            onClaiming = { ReadyState },
            onClaimingX2 = { ReadyState },
            onReady = { it },
            onClosing = { it },
            onDone = { it }
        ).whenChanged(
            onReady = {
                params.coroutineScope.launch { animateClaim(inventoryInteractor.getInventory().getOrThrow()) }
            }
        )
    }

    /**
     * Same transition and animation as onCloseClicked, so back acts as a plain claim.
     */
    override fun onBackPressed() {
        applyTransition(
            onLoaded = { ReadyState },
            onClaiming = { ReadyState },
            onClaimingX2 = { ReadyState },
            onReady = { it },
            onClosing = { it },
            onDone = { it }
        ).whenChanged(
            onReady = {
                params.coroutineScope.launch { animateClaim(inventoryInteractor.getInventory().getOrThrow()) }
            }
        )
    }

    /**
     * Sends the ad intention to analytics only when an x2 video was offered, then moves Loaded to
     * ClaimingState. Once the screen has reached Ready, Closing or Done, this throws.
     */
    override fun onScreenAnimationDone(adState: AdState) {
        when (adState) {
            EmptyAdState -> Unit
            is RewardedVideoAdState -> params.coroutineScope.launch {
                gameEndRewardsFragmentAnalyticsInteractor.submitRewardedVideoIntention(adState.isAvailable)
            }
        }

        applyTransition(
            onIdle = { it },
            onLoaded = { ClaimingState },
            onClaiming = { it },
            onClaimingX2 = { it }
        )

        // Ready becomes Loaded with the same count and ad state; any other screen value throws.
        screenStateFlow.value = when (val screenState = screenStateFlow.value) {
            EmptyState -> throw IllegalStateException()
            is ScreenValue.Pending -> throw IllegalStateException()
            is ScreenValue.Ready -> ScreenValue.Loaded(screenState.bucketsCount, screenState.adState)
            is ScreenValue.Animating -> throw IllegalStateException()
            is ScreenValue.Doubled -> throw IllegalStateException()
            is ScreenValue.Loaded -> throw IllegalStateException()
        }
    }
}
