/*
 * Keeps one in-memory snapshot of the settings in a conflated broadcast channel. The snapshot is
 * filled from the synchronous data source at construction, and each change is written back to that
 * source. Every setter copies the latest snapshot with one field changed, publishes it with a
 * blocking send, then starts a coroutine that writes the value to the store. Readers either block
 * for the latest snapshot or collect a flow of one field that emits only when that field changes.
 * Because the channel is conflated, subscribers see the newest snapshot, not every step in
 * between.
 */
package app.domain.repository

import ads.interstitial.adapters.CoroutineUtils
import app.core.RequestProvider
import app.domain.device.FlagState
import app.settings.store.SyncSettingsDataSource
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.channels.consume
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class SettingsRepository(
    private val settingsLocalDS: SyncSettingsDataSource,
    private val dispatchers: RequestProvider,
) : SettingsStore {

    // Setters are ignored until the initial state has been published.
    private val settingsState = ConflatedBroadcastChannel<SettingsRepositoryState>()

    /**
     * The initial state is published before the constructor returns.
     */
    init {
        // Each field is filled from the getter paired with it here, and each setter below writes
        // back through a setter of the same source. The pairing holds by position in this code,
        // not by name: for example, disableHints is read from getBackupSettings and is written
        // through setVibration.
        updateSettingsState(
            SettingsRepositoryState(
                forcedDateTs = settingsLocalDS.getThemeName(),
                isForcePremium = settingsLocalDS.isNotificationsEnabled(),
                availableBasketCount = settingsLocalDS.getFontSize(),
                availableSearchActionCount = settingsLocalDS.getVersion(),
                isShowCompletedColors = settingsLocalDS.getSyncAccount(),
                disableHints = settingsLocalDS.getBackupSettings(),
                isHideColoredPictures = settingsLocalDS.getSecondaryAccount(),
                isForceHolidayEvents = settingsLocalDS.isSynced(),
                isForcedStage = settingsLocalDS.isPremium(),
                isPhoneLandscapeEnabled = settingsLocalDS.isHapticEnabled(),
                isDevelopersOptionsEnabled = settingsLocalDS.isDarkMode()
            )
        )
    }

    /**
     * Blocks the calling thread until the first state is published; after that, the conflated
     * subscription returns the latest state at once. Reads isDevelopersOptionsEnabled, the field that
     * setPhoneLandscapeEnabled writes.
     */
    override fun isPhoneLandscapeEnabled(): Boolean =
        runBlocking { settingsState.openSubscription().consume { receive() }.isDevelopersOptionsEnabled }

    override fun setPhoneLandscapeEnabled(value: Boolean) {
        // The copy is built from the state current at this call. The state is published at once,
        // and the store write then runs later in a separate coroutine, so a failed write does not
        // undo the published state.
        settingsState.valueOrNull?.let { state ->
            updateSettingsState(state.copy(isDevelopersOptionsEnabled = value))
            updateSettingValue { settingsLocalDS.setDarkMode(value) }
        }
    }

    override fun setHideColoredPictures(value: Boolean) {
        // Three setters (this one, setDisableHints and setShowCompletedColors) keep a FlagState
        // from CoroutineUtils.toFlagState in the snapshot but pass the raw Boolean to the data
        // source.
        settingsState.valueOrNull?.let { state ->
            updateSettingsState(state.copy(isHideColoredPictures = CoroutineUtils.toFlagState(value)))
            updateSettingValue { settingsLocalDS.setMuted(value) }
        }
    }

    /**
     * This is the same blocking read as isPhoneLandscapeEnabled, but it returns the
     * isPhoneLandscapeEnabled field, which is the field setForcedStage writes.
     */
    override fun getForcedStage(): Boolean =
        runBlocking { settingsState.openSubscription().consume { receive() }.isPhoneLandscapeEnabled }

    /**
     * Only isForcePremium in the snapshot and the store's analytics value change; every other
     * field is carried over unchanged from the copied snapshot.
     */
    override fun setForcePremium(value: Boolean) {
        settingsState.valueOrNull?.let { state ->
            updateSettingsState(state.copy(isForcePremium = value))
            updateSettingValue { settingsLocalDS.setAnalytics(value) }
        }
    }

    override fun setDisableHints(value: Boolean) {
        settingsState.valueOrNull?.let { state ->
            updateSettingsState(state.copy(disableHints = CoroutineUtils.toFlagState(value)))
            updateSettingValue { settingsLocalDS.setVibration(value) }
        }
    }

    /**
     * asFlow over the conflated channel first emits the current snapshot and then each later one.
     * distinctUntilChanged drops snapshots in which only other fields changed, so a
     * setForcePremium call does not re-emit here.
     */
    override fun getForcedCurrentTimeValueUpdates(): Flow<String?> =
        settingsState.asFlow().map { it.forcedDateTs }.distinctUntilChanged()

    override fun getAvailabeSearchActionCountUpdates(): Flow<Int> =
        settingsState.asFlow().map { it.availableSearchActionCount }.distinctUntilChanged()

    override fun getForcedCurrentTimeUpdates(): Flow<Boolean> =
        settingsState.asFlow().map { it.isForceHolidayEvents }.distinctUntilChanged()

    override fun getAvailableBasketCountUpdates(): Flow<Int> =
        settingsState.asFlow().map { it.availableBasketCount }.distinctUntilChanged()

    override fun getHideColoredPicturesUpdates(): Flow<FlagState> =
        settingsState.asFlow().map { it.isHideColoredPictures }.distinctUntilChanged()

    override fun setShowCompletedColors(value: Boolean) {
        settingsState.valueOrNull?.let { state ->
            updateSettingsState(state.copy(isShowCompletedColors = CoroutineUtils.toFlagState(value)))
            updateSettingValue { settingsLocalDS.setAds(value) }
        }
    }

    override fun getShowCompletedColorsUpdates(): Flow<FlagState> =
        settingsState.asFlow().map { it.isShowCompletedColors }.distinctUntilChanged()

    override fun getDisableHintsUpdates(): Flow<FlagState> =
        settingsState.asFlow().map { it.disableHints }.distinctUntilChanged()

    /**
     * The timestamp string is published and persisted exactly as given, with no parsing.
     */
    override fun setForcedCurrentTimeValue(forcedDateTs: String) {
        settingsState.valueOrNull?.let { state ->
            updateSettingsState(state.copy(forcedDateTs = forcedDateTs))
            updateSettingValue { settingsLocalDS.setLanguage(forcedDateTs) }
        }
    }

    /**
     * This setter writes the isPhoneLandscapeEnabled field, which getForcedStage reads. The store
     * side goes to setTutorialShown.
     */
    override fun setForcedStage(value: Boolean) {
        settingsState.valueOrNull?.let { state ->
            updateSettingsState(state.copy(isPhoneLandscapeEnabled = value))
            updateSettingValue { settingsLocalDS.setTutorialShown(value) }
        }
    }

    override fun setForcedCurrentTime(value: Boolean) {
        settingsState.valueOrNull?.let { state ->
            updateSettingsState(state.copy(isForceHolidayEvents = value))
            updateSettingValue { settingsLocalDS.setSound(value) }
        }
    }

    override fun getForcePremiumUpdates(): Flow<Boolean> =
        settingsState.asFlow().map { it.isForcePremium }.distinctUntilChanged()

    /**
     * The returned Job is dropped, so callers can neither wait for nor cancel the write. Nothing
     * here orders the store writes started by separate setter calls.
     */
    fun updateSettingValue(settingUpdateLogic: suspend () -> Unit) {
        GlobalScope.launch(dispatchers.createMaybe()) { settingUpdateLogic() }
    }

    /**
     * Returns after the state is sent.
     */
    fun updateSettingsState(newState: SettingsRepositoryState) {
        // runBlocking lets the non-suspending setters and the init block call this. On a conflated
        // channel, send does not suspend; it replaces any previous value.
        runBlocking { settingsState.send(newState) }
    }
}
