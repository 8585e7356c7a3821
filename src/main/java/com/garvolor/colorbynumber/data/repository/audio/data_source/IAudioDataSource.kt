/*
 * Exposes each of the app's sounds as a read-only property, typed AudioObject. The two background
 * tracks are typed as AudioObject.BackgroundTrack, so a caller that needs a background track can
 * take these two only.
 */
package com.garvolor.colorbynumber.data.repository.audio.data_source

import com.garvolor.sounds.domain.model.AudioObject

/**
 * The app's sounds.
 */
interface IAudioDataSource {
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
