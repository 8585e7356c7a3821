/*
 * Exposes locally stored app settings as suspend functions, each a thin pass-through to
 * ISharedPrefsAppService that runs on one private single-thread dispatcher. The caller suspends
 * until the preference read or write returns. Calls from any coroutine on the same instance are
 * funnelled onto that one thread, so they never run at the same time. The injected Json is used
 * only when handing the submitted AbTests list to the service, in both directions. Every other
 * value, including nulls from the nullable getters, passes through unchanged.
 */
package com.garvolor.colorbynumber.data.repository.settings.data_source

import com.garvolor.common.coroutines.IDispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import com.garvolor.colorbynumber.domain.data.ISharedPrefsAppService
import com.garvolor.colorbynumber.data.repository.settings.data_source.ISettingsLocalDataSource
import javax.inject.Inject

class SettingsLocalDataSource @Inject constructor(
    private val sharedPrefsAppService: ISharedPrefsAppService,
    dispatchers: IDispatchers,
    private val jsonSerializer: Json
) : ISettingsLocalDataSource {

    // All shared preferences access is confined to a single thread
    private val singleThreadContext = dispatchers.newSingleThreadContext("shared prefs")

    /**
     * withContext returns the block's value to the caller after switching back to the caller's
     * context, so a null from the service reaches the caller as null.
     */
    override suspend fun getForcedCurrentTime(): Long? =
        withContext(singleThreadContext) { sharedPrefsAppService.getForcedCurrentTime() }

    /**
     * Suspends until the service call has finished on the prefs thread, so a read issued by the
     * same coroutine after this returns sees the write's effect through the service.
     */
    override suspend fun setForcedCurrentTime(forced: Long) {
        withContext(singleThreadContext) { sharedPrefsAppService.setForcedCurrentTime(forced) }
    }

    /**
     * The return type is inferred from the service method, so a change to that signature changes
     * this override's type, provided it still satisfies the interface.
     */
    override suspend fun isForceCurrentTime() =
        withContext(singleThreadContext) { sharedPrefsAppService.isForceCurrentTime() }

    override suspend fun setForceCurrentTime(force: Boolean) {
        withContext(singleThreadContext) { sharedPrefsAppService.setForceCurrentTime(force) }
    }

    override suspend fun getMusicEnabled() =
        withContext(singleThreadContext) { sharedPrefsAppService.getMusicEnabled() }

    override suspend fun setMusicEnabled(enabled: Boolean) {
        withContext(singleThreadContext) { sharedPrefsAppService.setMusicEnabled(enabled) }
    }

    override suspend fun getSoundsEnabled() =
        withContext(singleThreadContext) { sharedPrefsAppService.getSoundsEnabled() }

    override suspend fun setSoundsEnabled(enabled: Boolean) {
        withContext(singleThreadContext) { sharedPrefsAppService.setSoundsEnabled(enabled) }
    }

    override suspend fun getVibrationEnabled() =
        withContext(singleThreadContext) { sharedPrefsAppService.getVibrationEnabled() }

    override suspend fun setVibrationEnabled(enabled: Boolean) {
        withContext(singleThreadContext) { sharedPrefsAppService.setVibrationEnabled(enabled) }
    }

    override suspend fun isHideColoredPictures() =
        withContext(singleThreadContext) { sharedPrefsAppService.isHideColoredPictures() }

    override suspend fun setHideColoredPictures(hide: Boolean) {
        withContext(singleThreadContext) { sharedPrefsAppService.setHideColoredPictures(hide) }
    }

    override suspend fun isShowCompletedColors() =
        withContext(singleThreadContext) { sharedPrefsAppService.isShowCompletedColors() }

    override suspend fun setShowCompletedColors(show: Boolean) {
        withContext(singleThreadContext) { sharedPrefsAppService.setShowCompletedColors(show) }
    }

    /**
     * No default is substituted here; a null count from the service is returned as is.
     */
    override suspend fun getAvailableBasketCount(): Int? =
        withContext(singleThreadContext) { sharedPrefsAppService.getAvailableBasketCount() }

    override suspend fun setAvailableBasketCount(count: Int) {
        withContext(singleThreadContext) { sharedPrefsAppService.setAvailableBasketCount(count) }
    }

    override suspend fun getAvailableSearchActionCount(): Int? =
        withContext(singleThreadContext) { sharedPrefsAppService.getAvailableSearchActionCount() }

    override suspend fun setAvailableSearchActionCount(count: Int) {
        withContext(singleThreadContext) { sharedPrefsAppService.setAvailableSearchActionCount(count) }
    }

    /**
     * Non-null here, unlike several flags further down. migrationTo15AppVersionCompleted takes no
     * argument, so this class can only mark the migration done and offers no way to clear it.
     */
    override suspend fun isMigratedTo15AppVersion(): Boolean =
        withContext(singleThreadContext) { sharedPrefsAppService.isMigratedTo15AppVersion() }

    override suspend fun migrationTo15AppVersionCompleted() {
        withContext(singleThreadContext) { sharedPrefsAppService.migrationTo15AppVersionCompleted() }
    }

    override suspend fun isPictureDebugInfoEnabled(): Boolean =
        withContext(singleThreadContext) { sharedPrefsAppService.isPictureDebugInfoEnabled() }

    override suspend fun setPictureDebugInfoEnabled(enabled: Boolean) {
        withContext(singleThreadContext) { sharedPrefsAppService.setPictureDebugInfoEnabled(enabled) }
    }

    override suspend fun isPhoneLandscapeEnabled(): Boolean =
        withContext(singleThreadContext) { sharedPrefsAppService.isPhoneLandscapeEnabled() }

    override suspend fun setPhoneLandscapeEnabled(value: Boolean) {
        withContext(singleThreadContext) { sharedPrefsAppService.setPhoneLandscapeEnabled(value) }
    }

    /**
     * The service may return null, and it is handed on without a fallback value.
     */
    override suspend fun isDeveloperOptionsEnabled(): Boolean? =
        withContext(singleThreadContext) { sharedPrefsAppService.isDeveloperOptionsEnabled() }

    override suspend fun setDeveloperOptionsEnabled(enabled: Boolean) {
        withContext(singleThreadContext) {
            sharedPrefsAppService.setDeveloperOptionsEnabled(enabled)
        }
    }

    /**
     * The id is nullable on both sides, so null is forwarded to the service as well; what storing
     * null means is decided there.
     */
    override suspend fun getAdvertId(): String? =
        withContext(singleThreadContext) { sharedPrefsAppService.getAdvertId() }

    override suspend fun setAdvertId(id: String?) {
        withContext(singleThreadContext) { sharedPrefsAppService.setAdvertId(id) }
    }

    override suspend fun isInterstitialsAllowed(): Boolean? =
        withContext(singleThreadContext) { sharedPrefsAppService.isInterstitialsAllowed() }

    override suspend fun setInterstitialsAllowed(value: Boolean) {
        withContext(singleThreadContext) { sharedPrefsAppService.setInterstitialsAllowed(value) }
    }

    override suspend fun isForcedStage(): Boolean? =
        withContext(singleThreadContext) { sharedPrefsAppService.isForcedStage() }

    override suspend fun setForcedStage(force: Boolean) {
        withContext(singleThreadContext) { sharedPrefsAppService.setForcedStage(force) }
    }

    override suspend fun isForcePremium(): Boolean? =
        withContext(singleThreadContext) { sharedPrefsAppService.isForcePremium() }

    override suspend fun setForcePremium(isForce: Boolean) {
        withContext(singleThreadContext) { sharedPrefsAppService.setForcePremium(isForce) }
    }

    /**
     * The shared Json is passed per call so the service can decode the stored list with it.
     * Decoding also runs on the prefs thread, and any exception it throws propagates to the caller
     * through withContext.
     */
    override suspend fun getSubmittedAbTests() =
        withContext(singleThreadContext) { sharedPrefsAppService.getSubmittedAbTests(jsonSerializer) }

    /**
     * Named arguments keep the serializer and the id list from being swapped; encoding happens
     * inside the service, still on the prefs thread.
     */
    override suspend fun setSubmittedAbTests(abTests: List<String>) {
        withContext(singleThreadContext) {
            sharedPrefsAppService.setSubmittedAbTests(
                jsonSerializer = jsonSerializer,
                abTestsIds = abTests
            )
        }
    }

    override suspend fun isDisableHints() =
        withContext(singleThreadContext) { sharedPrefsAppService.isDisableHints() }

    override suspend fun setDisableHints(disable: Boolean) {
        withContext(singleThreadContext) { sharedPrefsAppService.setDisableHints(disable) }
    }

    companion object
}
