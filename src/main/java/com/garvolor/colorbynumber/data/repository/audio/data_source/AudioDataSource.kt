/*
 * Defines each game sound as an AudioObject that points at an .ogg file under the sounds/ asset
 * folder. Every property is a getter, so each read builds a new AudioObject instead of returning a
 * stored one. The kind is chosen per sound. The two music tracks are the only BackgroundTrack
 * entries with oftenReusable set to true. Seven cues are SingleAudioObject, and the other six are
 * BackgroundTrack with oftenReusable false. AudioRepository reads all fifteen to fill one
 * AllAudioItems.
 */
package com.garvolor.colorbynumber.data.repository.audio.data_source

import com.garvolor.colorbynumber.data.repository.audio.data_source.IAudioDataSource
import javax.inject.Inject
import com.garvolor.sounds.domain.model.AudioObject

/**
 * The class has no constructor parameters and no state, so every instance hands out the same file
 * names and flags.
 */
class AudioDataSource @Inject constructor() : IAudioDataSource {

    /**
     * Declared with the narrower BackgroundTrack type, as is the game-scene track below, so
     * callers can use it as a BackgroundTrack without a cast.
     */
    override val backgroundTrackAudioObject: AudioObject.BackgroundTrack
        get() = AudioObject.BackgroundTrack(
            assetFileName = "sounds/main_music.ogg",
            oftenReusable = true
        )

    override val gameSceneBackgroundTrackAudioObject: AudioObject.BackgroundTrack
        get() = AudioObject.BackgroundTrack(
            assetFileName = "sounds/game_music.ogg",
            oftenReusable = true
        )

    override val claimAudioObject: AudioObject
        get() = AudioObject.SingleAudioObject(
            assetFileName = "sounds/claim.ogg",
        )

    /**
     * Built as a BackgroundTrack but typed as plain AudioObject, so callers see only the base
     * type.
     */
    override val sketchColoringCompleteAudioObject: AudioObject
        get() = AudioObject.BackgroundTrack(
            assetFileName = "sounds/sketch_color.ogg",
            oftenReusable = false
        )

    override val pictureCompletedAudioObject: AudioObject
        get() = AudioObject.BackgroundTrack(
            assetFileName = "sounds/complete_image.ogg",
            oftenReusable = false
        )

    override val rewardAdAudioObject: AudioObject
        get() = AudioObject.SingleAudioObject(
            assetFileName = "sounds/reward_ad.ogg",
        )

    override val gameEndRewardPopupAudioObject: AudioObject
        get() = AudioObject.BackgroundTrack(
            assetFileName = "sounds/game_end_reward_popup.ogg",
            oftenReusable = false
        )
    override val colorFinishedAudioObject: AudioObject
        get() = AudioObject.SingleAudioObject(
            assetFileName = "sounds/finish_color.ogg",
        )
    override val popupRevealAudioObject: AudioObject
        get() = AudioObject.SingleAudioObject(
            assetFileName = "sounds/popup_reveal.ogg",
        )

    override val adBreakRewardAudioObject: AudioObject
        get() = AudioObject.SingleAudioObject(
            assetFileName = "sounds/ad_break_reward.ogg",
        )

    override val starsSmallAudioObject: AudioObject
        get() = AudioObject.BackgroundTrack(
            assetFileName = "sounds/stars_small.ogg",
            oftenReusable = false
        )

    override val rewardRevealAudioObject: AudioObject
        get() = AudioObject.SingleAudioObject(
            assetFileName = "sounds/reward_reveal.ogg",
        )

    override val rewardCounterAudioObject: AudioObject
        get() = AudioObject.SingleAudioObject(
            assetFileName = "sounds/reward_counter.ogg",
        )

    override val rewardX2AudioObject: AudioObject
        get() = AudioObject.BackgroundTrack(
            assetFileName = "sounds/reward_x2.ogg",
            oftenReusable = false
        )

    override val timerReminderAudioObject: AudioObject
        get() = AudioObject.BackgroundTrack(
            assetFileName = "sounds/timer_reminder.ogg",
            oftenReusable = false
        )
}
