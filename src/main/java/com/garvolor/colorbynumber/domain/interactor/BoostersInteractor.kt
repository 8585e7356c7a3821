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

    /** The active boosters are the unlimited flags, loaded by init. */
    override suspend fun checkAndNotifyForActiveBoosters(coroutineScope: CoroutineScope) {
        init(coroutineScope)
    }
}
