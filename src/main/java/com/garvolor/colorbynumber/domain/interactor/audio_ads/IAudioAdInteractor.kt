package com.garvolor.colorbynumber.domain.interactor.audio_ads

import com.garvolor.colorbynumber.domain.model.Percent
import com.garvolor.common.time.Duration2
import com.garvolor.colorbynumber.domain.utils.IAdPosition

/**
 * Audio ads during coloring: when one may start, where it shows, and what the game tells it
 * (shapes colored, play time, interstitials and rewarded ads shown, exit).
 */
interface IAudioAdInteractor {

    fun init()

    fun isAudioAdInProgress(): Boolean

    fun isReadyToShowInterstital(): Boolean

    fun onAudioAdFinished()

    fun onExitFromGameScene()

    fun onGamePlayTimeTick(time: Duration2)

    suspend fun onGameStarted(isAudioAdAllowed: Boolean)

    fun onInterstitialShown()

    fun onPositionAvailable(adPosition: IAdPosition)

    fun onRewardedShown()

    fun onShapeColored(completedPercent: Percent, onStart: () -> Unit, onFinished: () -> Unit)
}
