/*
 * Decides when an in-game audio ad may start and keeps the timers that gate both it and
 * interstitials. init registers the instance with the saved-state tracker, ties manager cleanup to
 * the coroutine scope, and refreshes the ad manager each time the main activity reaches RESUMED.
 * onGameStarted loads the remote config limits and must run before onShapeColored can show
 * anything, because those limits start out null. Play-time ticks add to gameTimeAccumulated, and
 * onShapeColored asks the manager for an ad once time, progress and flags all pass. Starting or
 * finishing an ad resets that time, and lastTimeShown drives the interstitial cooldown.
 */
package com.garvolor.colorbynumber.domain.interactor.audio_ads

import com.garvolor.colorbynumber.domain.interactor.audio_ads.AudioAdInteractorState
import com.garvolor.colorbynumber.domain.interactor.audio_ads.IAudioAdInteractor
import com.garvolor.colorbynumber.domain.model.Percent
import com.garvolor.logger.Logger
import com.garvolor.common.coroutines.onCancel
import com.garvolor.common.lifecycle.TrackerKey
import androidx.lifecycle.Lifecycle
import com.garvolor.common.lifecycle.IDomainActivityTracker
import com.garvolor.common.lifecycle.ISavedStateTracker
import com.garvolor.common.lifecycle.StartTracker
import com.garvolor.logger.logError as assertionFailed
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import com.garvolor.colorbynumber.domain.repository.IParcelizeRepository
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.common.time.IDateTimeProvider
import com.garvolor.common.time.Duration2
import com.garvolor.common.time.TimeOutSeconds
import com.garvolor.common.time.Timestamp
import com.garvolor.colorbynumber.domain.utils.IAdPosition
import com.garvolor.colorbynumber.domain.utils.IAudioAdManager
import com.garvolor.common.coroutines.ICoroutineScope
import com.garvolor.common.coroutines.IDispatchers

/**
 * @property gameTimeAccumulated - game play time accumulated since the last reset.
 * @property inGameAudioIconInterval - should be passed by remote config and guaranties users see ads at period only.
 * @property inGameAudioIconMaxProgress - configuration. ad works for first X% of progress
 * @property lastTimeShown - timestamp was set when ad shown last time
 * */
public class AudioAdInteractor @Inject constructor(
    private val audioAdManager: IAudioAdManager,
    private val remoteConfigRepository: IRemoteConfigRepository,
    private val savedStateTracker: ISavedStateTracker,
    private val activityTracker: IDomainActivityTracker,
    private val dispatchers: IDispatchers,
    private val coroutineScope: ICoroutineScope,
    private val parcelizeRepository: IParcelizeRepository,
    private val dateTimeProvider: IDateTimeProvider,
) : IAudioAdInteractor, StartTracker<AudioAdInteractorState> {

    /**
     * These three limits stay null until onGameStarted or restoreState fills them. While the
     * interval or the max progress is null, onShapeColored never shows an ad.
     */
    private var inGameAudioIconMaxProgress: Percent? = null
    private var inGameAudioIconInterval: TimeOutSeconds? = null
    private var audioIconInterCooldown: TimeOutSeconds? = null

    private var lastTimeShown: Timestamp? = null
    private var audioAdAllowed = false
    private var audioAdEnabled = false

    @Volatile
    private var audioAdInProgress = false
    private var gameTimeAccumulated = TimeOutSeconds(0)

    override val key = TrackerKey("AudioAdInteractor")

    /**
     * Mirrors the state getter field for field, so restoring a saved state brings back exactly the
     * counters, limits and flags that state captured.
     */
    override fun restoreState(savedState: AudioAdInteractorState) {
        with(savedState) {
            gameTimeAccumulated = audioAdsTime
            this@AudioAdInteractor.inGameAudioIconInterval = inGameAudioIconInterval
            this@AudioAdInteractor.inGameAudioIconMaxProgress = inGameAudioIconMaxProgress
            this@AudioAdInteractor.audioIconInterCooldown = audioIconInterCooldown
            this@AudioAdInteractor.lastTimeShown = lastTimeShown
            audioAdAllowed = isAudioAdAllowed
            audioAdEnabled = isAudioAdEnabled
        }
    }

    override val state: AudioAdInteractorState get() = parcelizeRepository.parcelizeAudioAdInteractorState(
        audioAdsTime = gameTimeAccumulated,
        gameAudioIconInterval = inGameAudioIconInterval,
        inGameAudioIconMaxProgress = inGameAudioIconMaxProgress,
        audioIconInterCooldown = audioIconInterCooldown,
        isAudioAdEnabled = audioAdEnabled,
        lastTimeShown = lastTimeShown,
        isAudioAdAllowed = audioAdAllowed,
    )

    override fun init() {
        savedStateTracker.register(this)
        coroutineScope.onCancel { audioAdManager.clearResources() }
        audioAdManager.init()
        // The flow is collected in a coroutine launched in coroutineScope, so collection ends with
        // that scope. Each emission in the RESUMED state triggers audioAdManager.update, and every
        // other state is ignored.
        coroutineScope.launch(dispatchers.unconfined) {
            activityTracker.mainActivityStateFlow
                .onEach { state ->
                    if (state.state == Lifecycle.State.RESUMED) audioAdManager.update()
                }
                .launchIn(this)
        }
    }

    override fun isAudioAdInProgress(): Boolean = audioAdInProgress

    /**
     * When ads are not both allowed and enabled, this returns true at once. Otherwise it returns
     * false while fewer seconds than the cooldown have passed since lastTimeShown, or while an
     * audio ad plays. Example: cooldown 30 s, last shown at 100 s elapsed, now 120 s gives 20 <
     * 30, so false; at 140 s it gives 40, so true.
     */
    override fun isReadyToShowInterstital(): Boolean {
        if (audioAdAllowed && audioAdEnabled) {
            val cooldown = audioIconInterCooldown
            val lastTime = lastTimeShown
            if (lastTime != null && cooldown != null) {
                // Not ready while the cooldown after the last audio ad runs or an audio ad is playing
                if (dateTimeProvider.deviceElapsedTime.minus(lastTime).seconds < cooldown || audioAdInProgress) {
                    return false
                }
            } else {
                Logger.log("lastTimeShown: $lastTime, audioIconInterCooldown:$cooldown")
                assertionFailed("AudioAdInteractor: wrong state", Logger)
            }
        }
        return true
    }

    /**
     * Does the same steps as resetCallback. lastTimeShown is set again when the ad finishes, so
     * the interstitial cooldown counts from the end of the ad.
     */
    override fun onAudioAdFinished() {
        audioAdInProgress = false
        lastTimeShown = dateTimeProvider.deviceElapsedTime
        resetGameTime()
    }

    override fun onExitFromGameScene() {
        audioAdManager.stopIfNeeded()
    }

    /**
     * Each tick adds time.seconds. The sum is reset when an ad starts or finishes, when an
     * interstitial or rewarded ad shows, and when a game starts.
     */
    override fun onGamePlayTimeTick(time: Duration2) {
        gameTimeAccumulated += time.seconds
    }

    override suspend fun onGameStarted(isAudioAdAllowed: Boolean) {
        with(remoteConfigRepository.getCurrent()) {
            this@AudioAdInteractor.audioAdEnabled = audioAdsEnabled
            this@AudioAdInteractor.inGameAudioIconInterval = inGameAudioIconInterval
            this@AudioAdInteractor.inGameAudioIconMaxProgress = inGameAudioIconMaxProgress
            this@AudioAdInteractor.audioIconInterCooldown = audioIconInterCooldown
            audioAdAllowed = isAudioAdAllowed
            // An existing lastTimeShown is kept across games, so a cooldown from the previous game
            // still applies. Only a value that was never set becomes Timestamp(0).
            lastTimeShown = lastTimeShown ?: Timestamp(0)
            resetGameTime()
        }
    }

    override fun onInterstitialShown() {
        resetGameTime()
    }

    override fun onPositionAvailable(adPosition: IAdPosition) {
        audioAdManager.onPositionAvailable(adPosition)
    }

    override fun onRewardedShown() {
        resetGameTime()
    }

    /**
     * Shows an ad only when all three hold: accumulated time is at least the interval, progress is
     * at most the max, and ads are enabled and allowed. Example: with a 60 s interval and a 30% max, 75 s of
     * play at 25% shows an ad, but at 35% it does not.
     */
    override fun onShapeColored(completedPercent: Percent, onStart: () -> Unit, onFinished: () -> Unit) {
        val isTimerEnoughOK = inGameAudioIconInterval?.let { gameTimeAccumulated >= it } ?: false
        val isPercentEnoughOk = inGameAudioIconMaxProgress?.let { completedPercent.value <= it.value } ?: false

        if (isTimerEnoughOK && isPercentEnoughOk && audioAdAllowed && audioAdEnabled) {
            // showAd reports whether the ad actually started. Only then are the flag, timer and
            // timestamp updated and onStart called. resetCallback and onFinished are handed to the
            // manager, which decides when to call them.
            if (audioAdManager.showAd(resetCallback, onFinished)) {
                audioAdInProgress = true
                resetGameTime()
                lastTimeShown = dateTimeProvider.deviceElapsedTime
                onStart.invoke()
            }
        }
    }

    private fun resetGameTime() {
        gameTimeAccumulated = TimeOutSeconds(0)
    }

    /**
     * A property holding a single lambda, so the manager receives the same instance every time. It
     * clears the in-progress flag, stamps lastTimeShown and resets the game time.
     */
    private val resetCallback = {
        audioAdInProgress = false
        lastTimeShown = dateTimeProvider.deviceElapsedTime
        resetGameTime()
    }
}
