/*
 * Builds the player's benefits model from subscription state and the premium-option settings, and
 * publishes it on a shared flow that replays the latest value. init starts the work: one coroutine
 * pairs remote-config and app-settings updates into PremiumOptionInfo on premiumFirstTimeFlow, and
 * another combines that pair with subscription state and hands it to UserBenefitsFactory. If
 * stored settings say the player is waiting for the premium option, session statistics are watched
 * until the first-time activation is saved. doBeforeSplashClosed can only finish after init has
 * run and both the remote-config and app-settings flows have emitted.
 */
package com.garvolor.colorbynumber.domain.interactor.user_benefits

import com.garvolor.common.coroutines.ICoroutineScope
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.common.db.IDatabaseTransaction
import com.garvolor.common.time.IDateTimeProvider
import com.garvolor.colorbynumber.domain.interactor.IAppStateInteractor
import com.garvolor.colorbynumber.domain.interactor.IFirstLaunchInteractor
import com.garvolor.colorbynumber.domain.interactor.inventory.IInventoryInteractor
import com.garvolor.colorbynumber.domain.interactor.subscription.ISubscriptionInteractor
import com.garvolor.colorbynumber.domain.repository.IAppSettingsRepository
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.domain.repository.ISettingsRepository
import com.garvolor.colorbynumber.domain.repository.IStatisticsRepository
import com.garvolor.colorbynumber.domain.utils.ITransactionExecutor
import com.garvolor.vbplugin.domain.core.apis.ICoreAppApi
import com.garvolor.vbplugin.domain.core.apis.ICoreAppStateApi
import com.garvolor.logger.nonFatalOnError
import javax.inject.Inject
import com.garvolor.colorbynumber.domain.model.SubscriptionState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsInteractor

class UserBenefitsInteractor @Inject constructor(
    private val coroutineScope: ICoroutineScope,
    private val dispatchers: IDispatchers,
    private val appSettingsRepository: IAppSettingsRepository,
    private val remoteConfigRepository: IRemoteConfigRepository,
    private val statisticsRepository: IStatisticsRepository,
    private val subscriptionInteractor: ISubscriptionInteractor,
    private val inventoryInteractor: IInventoryInteractor,
    private val appStateInteractor: IAppStateInteractor,
    private val firstLaunchInteractor: IFirstLaunchInteractor,
    private val coreAppApi: ICoreAppApi,
    private val coreAppStateApi: ICoreAppStateApi,
    databaseTransaction: IDatabaseTransaction,
    private val dateTimeProvider: IDateTimeProvider,
    private val userBenefitsFactory: UserBenefitsFactory,
    private val settingsRepository: ISettingsRepository,
    private val transactionExecutor: ITransactionExecutor,
) : IUserBenefitsInteractor {

    private companion object

    /**
     * Pairs the remote on/off flag with the stored first-time flag so that watchUserBenefits can
     * combine one flow instead of two.
     */
    data class PremiumOptionInfo(
        val isPremiumOptionEnabled: Boolean,
        val isPremiumFirstTimeActivated: Boolean,
    )

    /**
     * With replay 1, a late collector such as prepareBeforeSplashClosed gets the latest model at
     * once instead of waiting for the next change.
     */
    override val userBenefitsFlow: MutableSharedFlow<IUserBenefitsModel> = MutableSharedFlow(replay = 1)
    /**
     * With replay 1, the latest pair still reaches watchUserBenefits if watchPremiumOptions emits
     * before the combine subscribes, since init does not order its launches.
     */
    private val premiumFirstTimeFlow = MutableSharedFlow<PremiumOptionInfo>(replay = 1)

    override suspend fun doBeforeSplashClosed() {
        /**
         * Suspends the caller until the first benefits model exists.
         */
        withContext(dispatchers.computation) { prepareBeforeSplashClosed() }
    }

    /**
     * The four launches run concurrently in no set order; handleFirstLaunch runs on the scope's
     * own context rather than the computation dispatcher.
     */
    override fun init() {
        coroutineScope.launch(dispatchers.computation) { watchUserBenefits() }
        coroutineScope.launch(dispatchers.computation) { watchPremiumOptions() }
        coroutineScope.launch { handleFirstLaunch() }
        coroutineScope.launch(dispatchers.computation) { syncStatistics() }
    }

    private fun listenPremiumFirstTimeActivated() {
        // Launched on its own so that handleFirstLaunch returns while this collection keeps
        // running.
        coroutineScope.launch(dispatchers.computation) { observePremiumFirstTimeActivated() }
    }

    // Marks the premium option as first-time activated once the session count reaches the remote threshold.
    private suspend fun checkPremiumFirstTimeActivated() {
        // Reads the current statistics value, not the emission that triggered the check; with a
        // threshold of 3, a count of 3 activates and a count of 2 does nothing.
        val sessions = coreAppStateApi.statisticsFlow.value.sessionsCount
        val remoteConfig = remoteConfigRepository.getCurrentCached()
        if (sessions >= remoteConfig.premiumOptionFirstTime) {
            val result = appSettingsRepository.setPremiumFirstTimeActivated()
            // A failure is only reported, but the next statistics emission checks again while the
            // cached flag still reads false.
            result.nonFatalOnError()
        }
    }

    // An active subscription gives the premium benefits; without one (none stored yet included) the player has none.
    private suspend fun watchUserBenefits() {
        val subscriptionState = subscriptionInteractor.subscriptionStateFlow
            .onStart<SubscriptionState> { emit(SubscriptionState.Unsubscribed(isExpired = false)) }
        combine(subscriptionState, premiumFirstTimeFlow) { state, option ->
            val type = if (state is SubscriptionState.Subscribed) UserBenefitType.PREMIUM_ONLY else UserBenefitType.NONE
            userBenefitsFactory.create(
                type,
                remoteConfigRepository.getCurrentCached(),
                option.isPremiumOptionEnabled,
                option.isPremiumFirstTimeActivated,
            )
        }.collect { userBenefitsFlow.emit(it) }
    }

    // The remote premium option and the stored first-time activation, as one pair.
    private suspend fun watchPremiumOptions() {
        // combine emits nothing until both flows have produced a value, so until then no benefits
        // are emitted and the splash keeps waiting.
        combine(remoteConfigRepository.updates, appSettingsRepository.updates) { remoteConfig, appSettings ->
            PremiumOptionInfo(remoteConfig.premiumOptionEnabled, appSettings.premiumFirstTimeActivated)
        }.collect { premiumFirstTimeFlow.emit(it) }
    }

    // A player still waiting for the premium option has it activated once the sessions reach the threshold.
    private suspend fun handleFirstLaunch() {
        // A failed read counts as false, so the session watcher is not started.
        if (appSettingsRepository.isWaitingForPremiumFirstTime().nonFatalOnError().getOrDefault(false)) {
            listenPremiumFirstTimeActivated()
        }
    }

    private suspend fun observePremiumFirstTimeActivated() {
        coreAppStateApi.statisticsFlow.collect {
            // Once the flag is cached as true, each emission is skipped, but the collection itself
            // continues.
            if (!appSettingsRepository.getCached().premiumFirstTimeActivated) checkPremiumFirstTimeActivated()
        }
    }

    // Not worked out: no caller or neighbour tells what statistics this syncs.
    private suspend fun syncStatistics() = Unit

    // The splash waits until the first benefits are known.
    private suspend fun prepareBeforeSplashClosed() {
        // Returns immediately if a model has already been emitted; otherwise it suspends until the
        // first emission.
        userBenefitsFlow.first()
    }
}
