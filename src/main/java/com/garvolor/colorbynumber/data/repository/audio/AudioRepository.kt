/*
 * Exposes the app's sound definitions as a single AllAudioItems value through a Flow. It also
 * passes every IAudioDataSource property straight through to the injected data source. The updates
 * property reads each sound from those delegated properties and wraps the whole set in a flow that
 * emits once.
 */
package com.garvolor.colorbynumber.data.repository.audio

import com.garvolor.colorbynumber.domain.repository.IAudioRepository
import com.garvolor.colorbynumber.data.repository.audio.data_source.IAudioDataSource
import com.garvolor.colorbynumber.domain.interactor.AudioInteractor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import javax.inject.Inject

/**
 * Kotlin interface delegation: every IAudioDataSource member not overridden here, including each
 * ...AudioObject property read in updates, is answered by audioDataSource.
 */
class AudioRepository @Inject constructor(
    audioDataSource: IAudioDataSource
) : IAudioRepository, IAudioDataSource by audioDataSource {

    /** The data source's sounds, once, as one set. */
    override val updates: Flow<AudioInteractor.AllAudioItems>
        get() = flowOf(
            AudioInteractor.AllAudioItems(
                backgroundTrack = backgroundTrackAudioObject,
                backgroundGameSceneTrack = gameSceneBackgroundTrackAudioObject,
                colorFinished = colorFinishedAudioObject,
                pictureCompleted = pictureCompletedAudioObject,
                sketchColoringComplete = sketchColoringCompleteAudioObject,
                starsSmall = starsSmallAudioObject,
                timerReminder = timerReminderAudioObject,
                adBreakReward = adBreakRewardAudioObject,
                gameEndRewardPopup = gameEndRewardPopupAudioObject,
                claim = claimAudioObject,
                rewardX2 = rewardX2AudioObject,
                popupReveal = popupRevealAudioObject,
                rewardAd = rewardAdAudioObject,
                rewardCounter = rewardCounterAudioObject,
                rewardReveal = rewardRevealAudioObject,
            )
        )
}
