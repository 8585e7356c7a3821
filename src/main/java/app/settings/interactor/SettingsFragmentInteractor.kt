/*
 * Supplies a settings screen with two lazily built flows of settings snapshots and five suspend
 * toggles that flip stored flags. Each flow combines several store flows and emits a new data
 * object whenever any input emits, once all inputs have emitted. Each toggle reads the current
 * value of one observed flow with first() and writes the negation through a store setter.
 */
package app.settings.interactor

import app.billing.subscription.SubscriptionManager
import app.domain.repository.AppSessionStore
import app.domain.repository.SettingsStore
import app.domain.usecase.HasPremiumUseCase
import app.startup.data.ClockRepository
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first

internal class SettingsFragmentInteractor(
    private val settingsRepository: SettingsStore,
    private val dateTimeProvider: ClockRepository,
    private val hasPremiumUseCase: HasPremiumUseCase,
    private val subscriptionInteractor: SubscriptionManager,
    private val imageRepository: AppSessionStore,
) {

    data class DevSettingsData(
        val isPremium: Boolean,
        val availableBasketCount: Int,
        val availableSearchActionCount: Int,
        val isForceCurrentTime: Boolean,
        val forcedTime: String,
        val isStage: Boolean,
        val isLandscapeForPhoneEnabled: Boolean,
    )

    data class SettingsData(
        val hideColoredPictures: Boolean,
        val showCompletedColors: Boolean,
        val disableHints: Boolean,
        val isPremium: Boolean,
    )

    /**
     * lazy keeps one Flow instance, but combine is cold, so each collector runs its own upstream
     * collection. isSoundEnabled and isAdsEnabled are read inside the transform, so a change to
     * them alone triggers no new emission.
     */
    val devSettingsData by lazy {
        /**
         * Lambda parameters bind positionally to the five flows, so observeLastPageId feeds
         * availableSearchActionCount and observeDailyProgress feeds availableBasketCount, matching
         * the constructor's named slots.
         */
        combine(
                settingsRepository.observeConsent(),
                settingsRepository.observeLastPageId(),
                settingsRepository.observeDailyProgress(),
                settingsRepository.observeNotificationsEnabled(),
                settingsRepository.observeLanguage(),
        ) { isPremium, availableSearchActionCount, availableBasketCount, isForceCurrentTime, forcedCurrentTimeValue ->
            DevSettingsData(
                    isPremium,
                    availableBasketCount,
                    availableSearchActionCount,
                    isForceCurrentTime,
                    forcedCurrentTimeValue,
                    settingsRepository.isSoundEnabled(),
                    settingsRepository.isAdsEnabled()
            )
        }
    }

    val settingsData by lazy {
        // The first three inputs emit wrappers unwrapped via value; premium comes from the use
        // case, not observeConsent as in the dev data.
        combine(
                settingsRepository.observeRecentPalettes(),
                settingsRepository.observeFavourites(),
                settingsRepository.observeCompleted(),
                hasPremiumUseCase.observePremium(),
        ) { hideColoredPictures, showCompletedColors, disableHints, isPremium ->
            SettingsData(
                    hideColoredPictures.value,
                    showCompletedColors.value,
                    disableHints.value,
                    isPremium,
            )
        }
    }

    /**
     * first() suspends until the flow emits once, then cancels collection; on an empty flow it
     * throws NoSuchElementException.
     */
    suspend fun onToggleIsPremium() {
        settingsRepository.setVibrationEnabled(!settingsRepository.observeConsent().first())
    }

    suspend fun onToggleHideColoredPictures() {
        settingsRepository.setSoundEnabled(!settingsRepository.observeRecentPalettes().first().value)
    }

    suspend fun onToggleShowCompletedColors() {
        settingsRepository.setTutorialShown(!settingsRepository.observeFavourites().first().value)
    }

    suspend fun onToggleDisableHints() {
        settingsRepository.setHintsEnabled(!settingsRepository.observeCompleted().first().value)
    }

    /**
     * Flips the value behind isForceCurrentTime in the dev data.
     */
    suspend fun onToggleForceDate() {
        settingsRepository.setShowColors(!settingsRepository.observeNotificationsEnabled().first())
    }
}
