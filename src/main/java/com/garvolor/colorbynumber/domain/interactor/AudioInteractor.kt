/*
 * Centralises the app's audio: it takes sets of audio objects from the audio repository, installs
 * them once, plays short effects on request, and drives the looping background track from a single
 * state value. Audio sets flow through soundEvents, which both the effect lookup and the
 * background-music collector read. Background control is split in two: the public methods only
 * write backgroundMusicState, and a collector started by init turns each combination of state and
 * latest audio set into a play, pause or stop call on the controller. Nothing is heard until init
 * has run and the repository has emitted at least once.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.sounds.domain.api.AudioManagerDomainApi.IAudioController
import com.garvolor.sounds.domain.api.AudioManagerDomainApi.IAudioInstaller
import com.garvolor.sounds.domain.model.AudioObject
import com.garvolor.sounds.domain.model.Volume
import com.garvolor.colorbynumber.domain.model.remote_config.SoundPosition
import com.garvolor.colorbynumber.domain.model.remote_config.getSettingsSoundDefault
import com.garvolor.common.coroutines.IApplicationScope
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.colorbynumber.domain.interactor.BackgroundMusicType
import com.garvolor.colorbynumber.domain.interactor.IAudioInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import com.garvolor.colorbynumber.domain.repository.IAudioRepository
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.domain.repository.ISettingsRepository
import com.garvolor.colorbynumber.domain.model.mergeWithDefault
import com.garvolor.common.lifecycle.IDomainActivityTracker
import javax.inject.Inject

/**
 * Stateful, so all callers need to share one instance for the music state to be consistent.
 */
class AudioInteractor @Inject constructor(
    private val dispatchers: IDispatchers,
    private val audioInstaller: IAudioInstaller,
    private val audioController: IAudioController,
    private val domainActivityTracker: IDomainActivityTracker,
    private val settingsRepository: ISettingsRepository,
    private val audioRepository: IAudioRepository,
    private val remoteConfigRepository: IRemoteConfigRepository,
    private val applicationScope: IApplicationScope,
) : IAudioInteractor {

    /**
     * Background levels sit well below the 1.0 used for effects, and the quiet level is lower than
     * the normal background level.
     */
    private companion object {
        val VOLUME_MUTED = Volume(0f)
        val VOLUME_BACKGROUND = Volume(0.15f)
        val VOLUME_QUIET = Volume(0.1f)
        val VOLUME_FULL = Volume(1f)
    }

    /**
     * Volatile so a value written on one thread is seen by reads on another; it is only stored
     * here and returned by isSfxMuted.
     */
    @Volatile
    private var sfxMuted: Boolean = false

    /**
     * replay = 1 keeps the latest audio set, so first() in later callers returns it at once
     * instead of waiting for the next repository emission.
     */
    private val soundEvents = MutableSharedFlow<AllAudioItems>(replay = 1)

    /**
     * Starts as playing the Main track at background volume, so the first audio set to arrive
     * starts music with no explicit call.
     */
    private val backgroundMusicState = MutableStateFlow<BackgroundMusicState>(
        BackgroundMusicState.VolumeState.Play(
            volume = VOLUME_BACKGROUND,
            type = BackgroundMusicType.Main,
        )
    )

    /**
     * One audio object per background track or effect; installAllAudioItems passes all fifteen to
     * the installer.
     */
    data class AllAudioItems(
        val backgroundTrack: AudioObject.BackgroundTrack,
        val backgroundGameSceneTrack: AudioObject.BackgroundTrack,
        val colorFinished: AudioObject,
        val pictureCompleted: AudioObject,
        val sketchColoringComplete: AudioObject,
        val starsSmall: AudioObject,
        val timerReminder: AudioObject,
        val adBreakReward: AudioObject,
        val gameEndRewardPopup: AudioObject,
        val claim: AudioObject,
        val rewardX2: AudioObject,
        val popupReveal: AudioObject,
        val rewardAd: AudioObject,
        val rewardCounter: AudioObject,
        val rewardReveal: AudioObject
    )

    sealed class BackgroundMusicState {
        // Every variant carries volume and type, so pausing or stopping keeps both and a later
        // change can restore them.
        sealed class VolumeState(
            open val volume: Volume,
            open val type: BackgroundMusicType
        ) : BackgroundMusicState() {
            data class Play(
                override val volume: Volume,
                override val type: BackgroundMusicType
            ) : VolumeState(volume, type)

            data class Pause(
                override val volume: Volume,
                override val type: BackgroundMusicType
            ) : VolumeState(volume, type)

            data class Stop(
                override val volume: Volume,
                override val type: BackgroundMusicType
            ) : VolumeState(volume, type)
        }
    }

    /**
     * Only Main picks backgroundTrack; every other type shares the game-scene track.
     */
    private fun getMusicToPlay(type: BackgroundMusicType, items: AllAudioItems): AudioObject.BackgroundTrack {
        return when (type) {
            BackgroundMusicType.Main -> items.backgroundTrack
            else -> items.backgroundGameSceneTrack
        }
    }

    /**
     * If nothing has been emitted within the wait, the request is dropped rather than queued, so
     * effects asked for during start-up stay silent.
     */
    private suspend fun getSoundItem(position: SoundPosition): AudioObject? {
        // Waits briefly for the audio items; gives null when they are not available yet.
        val items = withTimeoutOrNull(100L) { soundEvents.first() } ?: return null

        return when (position) {
            SoundPosition.COLOR_COMPLETED -> items.colorFinished
            SoundPosition.PICTURE_COMPLETED -> items.pictureCompleted
            SoundPosition.SKETCH_COLORING_COMPLETE -> items.sketchColoringComplete
            SoundPosition.STARS_SMALL -> items.starsSmall
            SoundPosition.TIMER_REMINDER -> items.timerReminder
            SoundPosition.AD_BREAK_REWARD -> items.adBreakReward
            SoundPosition.GAME_END_REWARD_POPUP -> items.gameEndRewardPopup
            SoundPosition.CLAIM -> items.claim
            SoundPosition.REWARD_X2 -> items.rewardX2
            SoundPosition.POPUP_REVEAL -> items.popupReveal
            SoundPosition.REWARD_AD -> items.rewardAd
            SoundPosition.REWARD_COUNTER -> items.rewardCounter
            SoundPosition.REWARD_REVEAL -> items.rewardReveal
        }
    }

    /**
     * Suspends until the first audio set exists and installs only that set; later emissions reach
     * playback but are not passed to the installer here.
     */
    private suspend fun installAllAudioItems() {
        val items = soundEvents.first()

        audioInstaller.installAudio(
            listOf(
                items.backgroundTrack,
                items.backgroundGameSceneTrack,
                items.colorFinished,
                items.pictureCompleted,
                items.sketchColoringComplete,
                items.starsSmall,
                items.timerReminder,
                items.adBreakReward,
                items.gameEndRewardPopup,
                items.claim,
                items.rewardX2,
                items.popupReveal,
                items.rewardAd,
                items.rewardCounter,
                items.rewardReveal,
            )
        )
    }

    private suspend fun pauseMusic(track: AudioObject.BackgroundTrack) {
        audioController.pause(track)
    }

    private suspend fun playMusic(track: AudioObject.BackgroundTrack, volume: Volume) {
        audioController.play(track, volume)
    }

    private suspend fun stopMusic(track: AudioObject.BackgroundTrack) {
        audioController.stop(track)
    }

    /**
     * Fire-and-forget: the caller returns at once, and the effect plays at full volume in the
     * application scope, outliving any screen that asked for it.
     */
    private fun playSound(position: SoundPosition) {
        applicationScope.launch {
            val soundItem = getSoundItem(position) ?: return@launch
            audioController.play(soundItem, VOLUME_FULL)
        }
    }

    /**
     * Resolves the object the same way as playSound, so a stop requested before any audio set
     * exists does nothing.
     */
    private fun stopSound(position: SoundPosition) {
        applicationScope.launch {
            val soundItem = getSoundItem(position) ?: return@launch
            audioController.stop(soundItem)
        }
    }

    /**
     * Always yields Play, so muting or quieting also resumes paused or stopped music; for example
     * Pause(0.15, Main) passed through muteBackgroundMusic becomes Play(0, Main) and the
     * controller gets play at volume 0.
     */
    private fun withVolume(volume: Volume): BackgroundMusicState {
        val currentState = backgroundMusicState.value

        // When the current state is not a VolumeState there is no type to keep, so the volume
        // request is not applied.
        if (currentState is BackgroundMusicState.VolumeState) {
            return BackgroundMusicState.VolumeState.Play(
                volume = volume,
                type = currentState.type,
            )
        }
        return NoBackgroundMusicState
    }

    /**
     * Starts three coroutines in the given scope; they run until that scope is cancelled.
     */
    override fun init(coroutineScope: CoroutineScope) {
        with(coroutineScope) {
            // Forwards every repository emission, so a new audio set reaches both effects and
            // background music.
            launch(dispatchers.io) {
                audioRepository.updates.collect { soundEvents.emit(it) }
            }
            launch(dispatchers.io) { installAllAudioItems() }
            // main.immediate runs the controller calls on the main thread without an extra
            // dispatch when already on it.
            launch(dispatchers.main.immediate) {
                // Emits only after both flows have a value, and again on each change to either, so
                // a new audio set re-applies the current state. Because StateFlow skips values
                // equal to the current one, calling playBackgroundMusic twice in a row produces a
                // single play call.
                combine(backgroundMusicState, soundEvents) { state, items -> state to items }
                    .collect { (state, items) ->
                        if (state is BackgroundMusicState.VolumeState) {
                            val track = getMusicToPlay(state.type, items)
                            when (state) {
                                is BackgroundMusicState.VolumeState.Play -> playMusic(track, state.volume)
                                is BackgroundMusicState.VolumeState.Pause -> pauseMusic(track)
                                is BackgroundMusicState.VolumeState.Stop -> stopMusic(track)
                            }
                        }
                    }
            }
        }
    }

    /**
     * Runs init in the application scope, so the audio outlives the activity that starts it.
     */
    override fun initiateBackgroundAndInteractionAudio() {
        init(applicationScope)
    }

    override fun isSfxMuted(): Boolean {
        return sfxMuted
    }

    /**
     * Suspends until both the settings and the remote config repositories have emitted; the user's
     * setting and the remote default are then merged by mergeWithDefault.
     */
    override suspend fun isSoundsEnabled(): Boolean {
        val settings = settingsRepository.updates.first()
        val remoteConfig = remoteConfigRepository.updates.first()

        return mergeWithDefault(
            settings.soundsEnabled,
            remoteConfig.getSettingsSoundDefault(),
        )
    }

    override fun muteBackgroundMusic() {
        backgroundMusicState.value = withVolume(
            volume = VOLUME_MUTED,
        )
    }

    /**
     * Keeps the volume and type so a later playBackgroundMusic or type change resumes the same
     * track.
     */
    override fun pauseBackgroundMusic() {
        val currentState = backgroundMusicState.value

        if (currentState is BackgroundMusicState.VolumeState) {
            backgroundMusicState.value = BackgroundMusicState.VolumeState.Pause(
                volume = currentState.volume,
                type = currentState.type,
            )
        }
    }

    override fun playAdBreakReward() {
        playSound(
            position = SoundPosition.AD_BREAK_REWARD
        )
    }

    /**
     * Also the way back from mute, quiet, pause or stop, since withVolume always produces Play at
     * the given level.
     */
    override fun playBackgroundMusic() {
        backgroundMusicState.value = withVolume(
            volume = VOLUME_BACKGROUND,
        )
    }

    override fun playClaim() {
        playSound(
            position = SoundPosition.CLAIM
        )
    }

    override fun playColorFinished() {
        playSound(
            position = SoundPosition.COLOR_COMPLETED
        )
    }

    override fun playGameEndRewardPopup() {
        playSound(
            position = SoundPosition.GAME_END_REWARD_POPUP
        )
    }

    override fun playPictureCompleted() {
        playSound(
            position = SoundPosition.PICTURE_COMPLETED
        )
    }

    override fun playPopupReveal() {
        playSound(
            position = SoundPosition.POPUP_REVEAL
        )
    }

    override fun playRewardAd() {
        playSound(
            position = SoundPosition.REWARD_AD
        )
    }

    override fun playRewardCounter() {
        playSound(
            position = SoundPosition.REWARD_COUNTER
        )
    }

    override fun playRewardReveal() {
        playSound(
            position = SoundPosition.REWARD_REVEAL
        )
    }

    override fun playRewardX2() {
        playSound(
            position = SoundPosition.REWARD_X2
        )
    }

    override fun playSketchColoringComplete() {
        playSound(
            position = SoundPosition.SKETCH_COLORING_COMPLETE
        )
    }

    override fun playStarsSmall() {
        playSound(
            position = SoundPosition.STARS_SMALL
        )
    }

    override fun playTimerReminder() {
        playSound(
            position = SoundPosition.TIMER_REMINDER
        )
    }

    /**
     * Lowers the track to 0.1 while keeping its type; playBackgroundMusic raises it back to 0.15.
     */
    override fun quietBackgroundMusic() {
        backgroundMusicState.value = withVolume(
            volume = VOLUME_QUIET,
        )
    }

    /**
     * Only changes what isSfxMuted returns.
     */
    override fun setMuteSfx(isMute: Boolean) {
        sfxMuted = isMute
    }

    override fun stopAdBreakReward() {
        stopSound(
            position = SoundPosition.AD_BREAK_REWARD
        )
    }

    /**
     * Like pause, the volume and type are kept, so any later volume or type call plays the track
     * again.
     */
    override fun stopBackgroundMusic() {
        val currentState = backgroundMusicState.value

        if (currentState is BackgroundMusicState.VolumeState) {
            backgroundMusicState.value = BackgroundMusicState.VolumeState.Stop(
                volume = currentState.volume,
                type = currentState.type,
            )
        }
    }

    override fun stopClaim() {
        stopSound(
            position = SoundPosition.CLAIM
        )
    }

    override fun stopColorFinished() {
        stopSound(
            position = SoundPosition.COLOR_COMPLETED
        )
    }

    override fun stopGameEndRewardPopup() {
        stopSound(
            position = SoundPosition.GAME_END_REWARD_POPUP
        )
    }

    override fun stopPictureCompleted() {
        stopSound(
            position = SoundPosition.PICTURE_COMPLETED
        )
    }

    override fun stopRewardX2() {
        stopSound(
            position = SoundPosition.REWARD_X2
        )
    }

    override fun stopSketchColoringComplete() {
        stopSound(
            position = SoundPosition.SKETCH_COLORING_COMPLETE
        )
    }

    override fun stopStarsSmall() {
        stopSound(
            position = SoundPosition.STARS_SMALL
        )
    }

    override fun stopTimerReminder() {
        stopSound(
            position = SoundPosition.TIMER_REMINDER
        )
    }

    /**
     * Always switches to Play with the current volume; for example Stop(0.1, Main) with a non-Main
     * type becomes Play(0.1, that type), and the collector plays the game-scene track at 0.1.
     */
    override fun updateBackgroundMusicType(type: BackgroundMusicType) {
        val currentState = backgroundMusicState.value

        if (currentState is BackgroundMusicState.VolumeState) {
            backgroundMusicState.value = BackgroundMusicState.VolumeState.Play(
                volume = currentState.volume,
                type = type,
            )
        }
    }
}
