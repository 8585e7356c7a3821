package app.startup.data

import app.infosystem.config.RemoteConfig
import app.result.Result

/**
 * Интерфейс загрузчика информации о покупках
 */
interface ProductLoader {

    /**
     * Has the same RemoteConfig result type as OfferLoader.loadOffers.
     */
    suspend fun loadProducts(): Result<RemoteConfig>

}
