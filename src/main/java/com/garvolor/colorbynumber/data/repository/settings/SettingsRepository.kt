/*
 * Keeps the app's settings in a local data source and mirrors them in one replayed in-memory
 * snapshot that observers can follow. init loads the stored values once and publishes the first
 * snapshot; until then, any call that reads the snapshot waits. Most setters go through
 * setSettings, which under a mutex takes the current snapshot, writes the changed value to storage
 * and publishes an updated copy. The nested flow classes narrow that snapshot stream to a single
 * field, and the matching properties drop repeats so subscribers see only changes of that field. A
 * few methods read or write storage directly and never touch the snapshot.
 */
package com.garvolor.colorbynumber.data.repository.settings

import com.garvolor.colorbynumber.data.repository.settings.data_source.ISettingsLocalDataSource
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import com.garvolor.colorbynumber.domain.repository.ISettingsRepository
import com.garvolor.colorbynumber.domain.model.SoundSettings
import com.garvolor.colorbynumber.domain.model.DefaultBoolean
import com.garvolor.colorbynumber.domain.model.DefaultBooleanValue
import com.garvolor.colorbynumber.domain.model.toDefaultBoolean

class SettingsRepository @Inject constructor(
    private val localDataSource: ISettingsLocalDataSource
) : ISettingsRepository {

    /**
     * replay = 1 keeps the latest snapshot, so a new collector and readSettings get it at once;
     * before the first emit there is nothing to replay, and they wait.
     */
    private val updatesFlow = MutableSharedFlow<SoundSettings>(replay = 1)

    /**
     * Serializes read-modify-publish so two setters running at once cannot both copy the same old
     * snapshot and lose one change; with vibration and sounds toggled together, the second starts
     * from the first one's result.
     */
    private val setSettingsMutex = Mutex()

    override fun init(coroutineScope: CoroutineScope) {
        // The load runs in the caller's scope, so if that scope is cancelled before the emit,
        // snapshot reads keep waiting.
        coroutineScope.launch {
            updatesFlow.emit(
                SoundSettings(
                    vibrationEnabled = localDataSource.getVibrationEnabled(),
                    soundsEnabled = localDataSource.getSoundsEnabled(),
                    musicEnabled = localDataSource.getMusicEnabled(),
                    disableHints = localDataSource.isDisableHints().toDefaultBoolean(),
                    isHideColoredPictures = localDataSource.isHideColoredPictures().toDefaultBoolean(),
                    isShowCompletedColors = localDataSource.isShowCompletedColors().toDefaultBoolean(),
                    isForcePremium = localDataSource.isForcePremium(),
                    isDevelopersOptionsEnabled = localDataSource.isDeveloperOptionsEnabled(),
                    isForceHolidayEvents = localDataSource.isForceCurrentTime(),
                    forcedDateTs = localDataSource.getForcedCurrentTime(),
                    forcedStage = localDataSource.isForcedStage(),
                    isPhoneLandscapeEnabled = localDataSource.isPhoneLandscapeEnabled()
                )
            )
        }
    }

    // Reads the current settings first, then lets the action store the change and publishes the settings it returns.
    private suspend fun setSettings(settingsAction: suspend (current: SoundSettings) -> SoundSettings) = setSettingsMutex.withLock {
        // Suspends until a snapshot exists; because the mutex is held meanwhile, setters queued
        // behind this one also wait for init.
        val current = readSettings(updatesFlow)
        // The action performs the storage write, so storage changes before the new snapshot is
        // published.
        val newValue = settingsAction(current)
        updatesFlow.emit(newValue)
    }

    private suspend fun readSettings(flow: MutableSharedFlow<SoundSettings>): SoundSettings {
        // take(1) ends collection after the replayed snapshot, so this returns instead of
        // following the shared flow forever.
        return flow.take(1).first()
    }

    override val updates: Flow<SoundSettings>
        get() = updatesFlow

    override suspend fun setVibrationEnabled(enabled: Boolean) {
        // Each setter here follows this pattern: persist first, then return a copy with only this
        // field replaced, converted with toDefaultBoolean to the same type init loads.
        setSettings {
            localDataSource.setVibrationEnabled(enabled)
            it.copy(vibrationEnabled = enabled.toDefaultBoolean())
        }
    }

    override suspend fun isVibrationEnabled(): Boolean {
        // Reads storage, not the snapshot, so it returns without waiting for init.
        return (localDataSource.getVibrationEnabled() as DefaultBooleanValue).value
    }

    override suspend fun setSoundsEnabled(enabled: Boolean) {
        setSettings {
            localDataSource.setSoundsEnabled(enabled)
            it.copy(soundsEnabled = enabled.toDefaultBoolean())
        }
    }

    override suspend fun isSoundsEnabled(): Boolean {
        return (localDataSource.getSoundsEnabled() as DefaultBooleanValue).value
    }

    override suspend fun setMusicEnabled(enabled: Boolean) {
        setSettings {
            localDataSource.setMusicEnabled(enabled)
            it.copy(musicEnabled = enabled.toDefaultBoolean())
        }
    }

    override suspend fun isMusicEnabled(): Boolean {
        return (localDataSource.getMusicEnabled() as DefaultBooleanValue).value
    }

    override suspend fun setDisableHints(disable: Boolean) {
        setSettings {
            localDataSource.setDisableHints(disable)
            it.copy(disableHints = disable.toDefaultBoolean())
        }
    }

    override suspend fun setPhoneLandscapeEnabled(value: Boolean) {
        setSettings {
            localDataSource.setPhoneLandscapeEnabled(value)
            // This field is a plain Boolean, so it is stored as given, unlike the hint and picture
            // flags.
            it.copy(isPhoneLandscapeEnabled = value)
        }
    }

    override suspend fun isPhoneLandscapeEnabled(): Boolean {
        // Unlike the vibration, sound and music getters, this one reads the snapshot, so it waits
        // for init to publish.
        return readSettings(updatesFlow).isPhoneLandscapeEnabled
    }

    override val disableHintsUpdates: Flow<DefaultBoolean>
        get() = DisableHintsFlow(updatesFlow).distinctUntilChanged()

    override suspend fun setHideColoredPictures(hide: Boolean) {
        setSettings {
            localDataSource.setHideColoredPictures(hide)
            it.copy(isHideColoredPictures = hide.toDefaultBoolean())
        }
    }

    override val hideColoredPicturesUpdates: Flow<DefaultBoolean>
        get() = HideColoredPicturesFlow(updatesFlow).distinctUntilChanged()

    override suspend fun setShowCompletedColors(show: Boolean) {
        setSettings {
            localDataSource.setShowCompletedColors(show)
            it.copy(isShowCompletedColors = show.toDefaultBoolean())
        }
    }

    override val showCompletedColorsUpdates: Flow<DefaultBoolean>
        get() = ShowCompletedColorsFlow(updatesFlow).distinctUntilChanged()

    override suspend fun setDeveloperOptionsEnabled(enabled: Boolean) {
        setSettings {
            localDataSource.setDeveloperOptionsEnabled(enabled)
            it.copy(isDevelopersOptionsEnabled = enabled)
        }
    }

    override fun geDeveloperOptionsEnabledUpdates(): Flow<Boolean> {
        // Same narrowing as the property-based flows, but returned from a function, so every call
        // builds a new flow.
        return DeveloperOptionsEnabledFlow(updatesFlow).distinctUntilChanged()
    }

    override suspend fun setForcePremium(isForce: Boolean) {
        setSettings {
            localDataSource.setForcePremium(isForce)
            it.copy(isForcePremium = isForce)
        }
    }

    override val forcePremiumUpdates: Flow<Boolean>
        get() = ForcePremiumFlow(updatesFlow).distinctUntilChanged()

    override suspend fun setForcedCurrentTime(isForce: Boolean) {
        setSettings {
            // The storage key is the forced-current-time flag while the snapshot field is
            // isForceHolidayEvents; init reads that key into the same field, so storage and
            // snapshot stay in step.
            localDataSource.setForceCurrentTime(isForce)
            it.copy(isForceHolidayEvents = isForce)
        }
    }

    override val forcedCurrentTimeUpdates: Flow<Boolean>
        get() = ForcedCurrentTimeFlow(updatesFlow).distinctUntilChanged()

    override suspend fun setForcedCurrentTimeValue(forcedDateTs: Long) {
        setSettings {
            // Updates only the timestamp; the force flag in the snapshot is carried over unchanged
            // by copy.
            localDataSource.setForcedCurrentTime(forcedDateTs)
            it.copy(forcedDateTs = forcedDateTs)
        }
    }

    override val forcedCurrentTimeValueUpdates: Flow<Long?>
        get() = ForcedCurrentTimeValueFlow(updatesFlow).distinctUntilChanged()

    override suspend fun setForcedStage(value: Boolean) {
        setSettings {
            localDataSource.setForcedStage(value)
            it.copy(forcedStage = value)
        }
    }

    override suspend fun getCurrent(): SoundSettings {
        // Returns the latest published snapshot, waiting for init if none exists yet.
        return readSettings(updatesFlow)
    }

    override suspend fun getForcedStage(): Boolean {
        // Reads storage rather than the snapshot; comparing with true turns any result other than
        // true into false.
        return localDataSource.isForcedStage() == true
    }

    /**
     * These migration and debug methods go straight to storage, so no snapshot is published and
     * collectors of updates are not notified.
     */
    override suspend fun isMigratedTo15AppVersion(): Boolean {
        return localDataSource.isMigratedTo15AppVersion()
    }

    override suspend fun migrationTo15AppVersionCompleted() {
        localDataSource.migrationTo15AppVersionCompleted()
    }

    override suspend fun setInterstitialsAllowedInMigration() {
        localDataSource.setInterstitialsAllowed(true)
    }

    override suspend fun setPictureDebugInfoEnabled(enabled: Boolean) {
        localDataSource.setPictureDebugInfoEnabled(enabled)
    }

    override suspend fun isPictureDebugInfoEnabled(): Boolean {
        return localDataSource.isPictureDebugInfoEnabled()
    }

    /**
     * Maps each snapshot to its disableHints value; collecting it collects upstream through a
     * wrapping collector, so completion, errors and cancellation follow upstream.
     */
    class DisableHintsFlow(private val upstream: Flow<SoundSettings>)
        : Flow<DefaultBoolean> {

        override suspend fun collect(collector: FlowCollector<DefaultBoolean>) {
            upstream.collect(DisableHintsCollector(collector))
        }

        /**
         * Forwards one field per snapshot without filtering; duplicates are removed by
         * distinctUntilChanged in the property, not here.
         */
        class DisableHintsCollector(private val collector: FlowCollector<DefaultBoolean>)
            : FlowCollector<SoundSettings> {
            override suspend fun emit(value: SoundSettings) {
                collector.emit(value.disableHints)
            }
        }
    }

    /**
     * Same mapping as DisableHintsFlow, applied to isHideColoredPictures.
     */
    class HideColoredPicturesFlow(private val upstream: Flow<SoundSettings>)
        : Flow<DefaultBoolean> {

        override suspend fun collect(collector: FlowCollector<DefaultBoolean>) {
            upstream.collect(HideColoredPicturesCollector(collector))
        }

        class HideColoredPicturesCollector(private val collector: FlowCollector<DefaultBoolean>)
            : FlowCollector<SoundSettings> {
            override suspend fun emit(value: SoundSettings) {
                collector.emit(value.isHideColoredPictures)
            }
        }
    }

    /**
     * Same mapping as DisableHintsFlow, applied to isShowCompletedColors.
     */
    class ShowCompletedColorsFlow(private val upstream: Flow<SoundSettings>)
        : Flow<DefaultBoolean> {

        override suspend fun collect(collector: FlowCollector<DefaultBoolean>) {
            upstream.collect(ShowCompletedColorsCollector(collector))
        }

        class ShowCompletedColorsCollector(private val collector: FlowCollector<DefaultBoolean>)
            : FlowCollector<SoundSettings> {
            override suspend fun emit(value: SoundSettings) {
                collector.emit(value.isShowCompletedColors)
            }
        }
    }

    class ForcePremiumFlow(private val upstream: Flow<SoundSettings>)
        : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(ForcePremiumCollector(collector))
        }

        class ForcePremiumCollector(private val collector: FlowCollector<Boolean>)
            : FlowCollector<SoundSettings> {
            override suspend fun emit(value: SoundSettings) {
                // Only a true value emits true; any other value emits false.
                collector.emit(value.isForcePremium == true)
            }
        }
    }

    class DeveloperOptionsEnabledFlow(private val upstream: Flow<SoundSettings>)
        : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(DeveloperOptionsEnabledCollector(collector))
        }

        class DeveloperOptionsEnabledCollector(private val collector: FlowCollector<Boolean>)
            : FlowCollector<SoundSettings> {
            override suspend fun emit(value: SoundSettings) {
                // As in ForcePremiumCollector, only a true value counts as enabled.
                collector.emit(value.isDevelopersOptionsEnabled == true)
            }
        }
    }

    class ForcedCurrentTimeFlow(private val upstream: Flow<SoundSettings>)
        : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(ForcedCurrentTimeCollector(collector))
        }

        class ForcedCurrentTimeCollector(private val collector: FlowCollector<Boolean>)
            : FlowCollector<SoundSettings> {
            override suspend fun emit(value: SoundSettings) {
                // Reads the snapshot field that setForcedCurrentTime writes, so this flow tracks
                // the forced-time flag.
                collector.emit(value.isForceHolidayEvents == true)
            }
        }
    }

    class ForcedCurrentTimeValueFlow(private val upstream: Flow<SoundSettings>)
        : Flow<Long?> {

        override suspend fun collect(collector: FlowCollector<Long?>) {
            upstream.collect(ForcedCurrentTimeValueCollector(collector))
        }

        class ForcedCurrentTimeValueCollector(private val collector: FlowCollector<Long?>)
            : FlowCollector<SoundSettings> {
            override suspend fun emit(value: SoundSettings) {
                // The timestamp is forwarded as is, so a null value reaches collectors unchanged.
                collector.emit(value.forcedDateTs)
            }
        }
    }
}
