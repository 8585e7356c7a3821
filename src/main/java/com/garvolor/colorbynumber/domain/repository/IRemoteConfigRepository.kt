package com.garvolor.colorbynumber.domain.repository

import com.garvolor.colorbynumber.domain.model.remote_config.IRemoteConfigModel
import com.garvolor.colorbynumber.domain.model.remote_config.IRemoteConfigRemoteModel
import com.garvolor.colorbynumber.domain.model.remote_config.RemoteConfigSnapshot
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import com.garvolor.colorbynumber.domain.model.remote_config.ContinueColoringCmd
import com.garvolor.colorbynumber.domain.model.rateus.RateConfig
import com.garvolor.colorbynumber.domain.model.remote_config.VibrationPosition
import com.garvolor.vibration.domain.model.Vibration

/**
 * Remote config merged with its built-in defaults: a shared stream, one-off reads and the saved snapshot.
 */
interface IRemoteConfigRepository {
    val updates: SharedFlow<IRemoteConfigModel>

    /**
     * A command each time the app comes back to the foreground after staying in the background
     * longer than the config's goesForegroundTimeInBackground; its wait is goesForegroundTimeToLoad.
     * None while the config has the pause popup on (the game scene opens the popup instead).
     */
    val continueColoringCmdFlow: Flow<ContinueColoringCmd>
    suspend fun getCurrent(): IRemoteConfigModel
    suspend fun getCurrentCached(): IRemoteConfigModel
    suspend fun getRateConfiguration(): RateConfig
    suspend fun getSnapshot(): RemoteConfigSnapshot
    suspend fun saveConfigSnapshot()
    suspend fun updateConfig(model: IRemoteConfigRemoteModel): Result<Unit>
    suspend fun waitLoadConfigSuccess()

    /** True once interstitials and banners are switched off (no ads bought); the ads manager follows it. */
    val intersAndBannersDisabled: StateFlow<Boolean>
    suspend fun disableIntersAndBannersOnTimeline()
    suspend fun startVipCheckLooper()
    /** The vibration for the position, or null when the remote config doesn't enable it there. */
    suspend fun getVibration(position: VibrationPosition): Vibration?
}
