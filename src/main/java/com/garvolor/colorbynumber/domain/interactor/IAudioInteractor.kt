/*
 * Declares the sound controls. The background music can be played, paused, stopped, muted or
 * quieted, and its track is switched with updateBackgroundMusicType. Each one-shot effect has a
 * play call, and most also have a stop call. init takes the CoroutineScope that the implementation
 * runs in.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.interactor.BackgroundMusicType
import kotlinx.coroutines.CoroutineScope

/**
 * Plays the background music and the sound effects, and keeps their mute state.
 */
interface IAudioInteractor {
    fun init(coroutineScope: CoroutineScope)

    /** Starts the background music and the sound effects for the activity's start. */
    fun initiateBackgroundAndInteractionAudio()

    /**
     * The mute check is synchronous, but isSoundsEnabled suspends, so only that one needs a
     * coroutine.
     */
    fun isSfxMuted(): Boolean

    suspend fun isSoundsEnabled(): Boolean

    fun muteBackgroundMusic()

    fun pauseBackgroundMusic()

    fun playAdBreakReward()

    fun playBackgroundMusic()

    fun playClaim()

    fun playColorFinished()

    fun playGameEndRewardPopup()

    fun playPictureCompleted()

    fun playPopupReveal()

    fun playRewardAd()

    fun playRewardCounter()

    fun playRewardReveal()

    fun playRewardX2()

    fun playSketchColoringComplete()

    fun playStarsSmall()

    fun playTimerReminder()

    fun quietBackgroundMusic()

    /**
     * Sets the same sound-effects mute flag that isSfxMuted reads.
     */
    fun setMuteSfx(isMute: Boolean)

    fun stopAdBreakReward()

    fun stopBackgroundMusic()

    fun stopClaim()

    fun stopColorFinished()

    fun stopGameEndRewardPopup()

    fun stopPictureCompleted()

    fun stopRewardX2()

    fun stopSketchColoringComplete()

    fun stopStarsSmall()

    fun stopTimerReminder()

    /**
     * Chooses between the Main and GameScene tracks.
     */
    fun updateBackgroundMusicType(type: BackgroundMusicType)
}
