package com.garvolor.colorbynumber.domain.interactor.audio_ads

import com.garvolor.colorbynumber.domain.model.Percent
import com.garvolor.colorbynumber.domain.model.SavedState
import com.garvolor.common.time.TimeOutSeconds
import com.garvolor.common.time.Timestamp

/**
 * The audio ad interactor's saved state: the audio ad timings and cooldowns, when an audio ad was
 * last shown and whether audio ads are allowed and enabled (its parcelable form is built by the
 * parcelize data source).
 */
open class AudioAdInteractorState(
    open val audioAdsTime: TimeOutSeconds,
    open val inGameAudioIconInterval: TimeOutSeconds?,
    open val inGameAudioIconMaxProgress: Percent?,
    open val audioIconInterCooldown: TimeOutSeconds?,
    open val lastTimeShown: Timestamp?,
    open val isAudioAdAllowed: Boolean,
    open val isAudioAdEnabled: Boolean,
) : SavedState
