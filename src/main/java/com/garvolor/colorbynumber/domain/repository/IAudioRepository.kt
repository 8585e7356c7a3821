package com.garvolor.colorbynumber.domain.repository

import sound.AudioObject

/**
 * The app's sounds, as audio objects for the audio player.
 */
interface IAudioRepository {
    val backgroundTrackAudioObject: AudioObject.BackgroundTrack
    val gameSceneBackgroundTrackAudioObject: AudioObject.BackgroundTrack
    val claimAudioObject: AudioObject
    val sketchColoringCompleteAudioObject: AudioObject
    val pictureCompletedAudioObject: AudioObject
    val rewardAdAudioObject: AudioObject
    val gameEndRewardPopupAudioObject: AudioObject
    val colorFinishedAudioObject: AudioObject
    val popupRevealAudioObject: AudioObject
    val adBreakRewardAudioObject: AudioObject
    val starsSmallAudioObject: AudioObject
    val rewardRevealAudioObject: AudioObject
    val rewardCounterAudioObject: AudioObject
    val rewardX2AudioObject: AudioObject
    val timerReminderAudioObject: AudioObject
}
