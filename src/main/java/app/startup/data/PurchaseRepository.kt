package app.startup.data

import app.result.Result
import com.garvolor.colorbynumber.domain.entity.SubscriptionPurchased

/**
 * Интерфейс репозитория покупок подписки
 */
interface PurchaseRepository {

    /**
     * Получение купленной подписки
     */
    suspend fun loadPurchase(): Result<SubscriptionPurchased>

    /**
     * Сохранение купленной подписки
     */
    suspend fun savePurchase(purchase: SubscriptionPurchased)

    /**
     * Очистка сохраненной покупки
     */
    suspend fun clearPurchases()

}
