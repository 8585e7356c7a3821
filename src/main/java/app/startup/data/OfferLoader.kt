package app.startup.data

import app.infosystem.config.RemoteConfig
import app.result.Result

/**
 * Интерфейс загрузчика информации о подписках
 */

interface OfferLoader {

    /**
     * Has the same RemoteConfig type as ProductLoader; check the Result first.
     */
    suspend fun loadOffers(): Result<RemoteConfig>

}
