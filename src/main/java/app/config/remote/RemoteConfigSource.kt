package app.config.remote

import app.infosystem.config.RemoteConfig
import app.result.Result
import com.garvolor.colorbynumber.domain.entity.infosystem.RemoteConfigModel
import kotlinx.coroutines.CoroutineScope
import q.a.n2.f

/**
 * Контракт доступа к remote-конфигу.
 */
interface RemoteConfigSource {
    /**
     * Запускает работу в переданном scope.
     */
    fun startSync(scope: d0)

    /**
     * Наблюдает изменения remote-конфига как Flow.
     */
    fun observeConfig(): f<RemoteConfigModel>

    /**
     * Запрашивает remote-конфиг.
     */
    suspend fun refreshConfig(): Result<RemoteConfig>

    /**
     * Возвращает remote-конфиг.
     */
    suspend fun loadConfig(): RemoteConfigModel
}
