package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.model.IAppSettings
import com.garvolor.colorbynumber.domain.model.remote_config.IRemoteConfigModel
import com.garvolor.colorbynumber.domain.repository.IAppSettingsRepository
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.domain.utils.ITransactionExecutor
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BoostersInteractor @Inject constructor(
    private val appSettingsRepository: IAppSettingsRepository,
    private val firstLaunchInteractor: IFirstLaunchInteractor,
    private val remoteConfigRepository: IRemoteConfigRepository,
    private val transactionExecutor: ITransactionExecutor,
) : IBoostersInteractor {

    /**
     * Both flags start false.
     */
    override var isUnlimitedBucketsEnabled = false
    override var isUnlimitedHintsEnabled = false

    private suspend fun checkUnlimitedDisabled(
        settings: IAppSettings,
        model: IRemoteConfigModel,
    ) {
        // The apply step runs through transactionExecutor, the same way doBeforeSplashClosed does.
        transactionExecutor.execute {
            applyUnlimitedDisabled(
                interactor = this@BoostersInteractor,
                settings = settings,
                model = model,
            )
        }
    }

    /**
     * This suspends until the executor block completes.
     */
    override suspend fun doBeforeSplashClosed() {
        transactionExecutor.execute {
            applyBeforeSplashClosed(interactor = this)
        }
    }

    /**
     * init returns at once; the load runs in the caller's scope and is cancelled with it.
     */
    override fun init(
        coroutineScope: CoroutineScope
    ) {
        coroutineScope.launch {
            loadUnlimitedFlags(interactor = this@BoostersInteractor)
        }
    }

    /**
     * Turns off each stored unlimited flag that the remote config no longer allows, and mirrors
     * the change in [interactor]'s flags.
     */
    private suspend fun applyUnlimitedDisabled(
        interactor: BoostersInteractor,
        settings: IAppSettings,
        model: IRemoteConfigModel,
    ) {
        if (settings.unlimitedBucketsEnabled && !model.unlimitedBucketsEnabled) {
            appSettingsRepository.setUnlimitedBucketsEnabled(false).getOrThrow()
            interactor.isUnlimitedBucketsEnabled = false
        }
        if (settings.unlimitedHintsEnabled && !model.unlimitedHintsEnabled) {
            appSettingsRepository.setUnlimitedHintsEnabled(false).getOrThrow()
            interactor.isUnlimitedHintsEnabled = false
        }
    }

    /**
     * On the client's first launch the remote config's unlimited flags are stored; the stored
     * flags are then read into [interactor].
     */
    private suspend fun applyBeforeSplashClosed(interactor: BoostersInteractor) {
        if (firstLaunchInteractor.isClientFirstLaunch()) {
            val model = remoteConfigRepository.getCurrentCached()
            appSettingsRepository.setUnlimitedBucketsEnabled(model.unlimitedBucketsEnabled).getOrThrow()
            appSettingsRepository.setUnlimitedHintsEnabled(model.unlimitedHintsEnabled).getOrThrow()
        }
        interactor.isUnlimitedBucketsEnabled = appSettingsRepository.isUnlimitedBucketsEnabled().getOrThrow()
        interactor.isUnlimitedHintsEnabled = appSettingsRepository.isUnlimitedHintsEnabled().getOrThrow()
    }

    /**
     * Reads the stored flags into [interactor] (a failed read keeps false), then checks them
     * against each remote config update.
     */
    private suspend fun loadUnlimitedFlags(interactor: BoostersInteractor) {
        interactor.isUnlimitedBucketsEnabled = appSettingsRepository.isUnlimitedBucketsEnabled().getOrDefault(false)
        interactor.isUnlimitedHintsEnabled = appSettingsRepository.isUnlimitedHintsEnabled().getOrDefault(false)
        remoteConfigRepository.updates.collect { model ->
            checkUnlimitedDisabled(appSettingsRepository.getCached(), model)
        }
    }

    /** The active boosters are the unlimited flags, loaded by init. */
    override suspend fun checkAndNotifyForActiveBoosters(coroutineScope: CoroutineScope) {
        init(coroutineScope)
    }

    /** Boosters in this version come from settings and the remote config only: no ad to set up. */
    override suspend fun initRewardedInterstitialAdForBoosters(coroutineScope: CoroutineScope) = Unit
}
