package app.startup.data

import app.result.Result
import com.garvolor.colorbynumber.domain.entity.ActiveSubscription

/**
 * Интерфейс репозитория активной подписки
 */
interface ActiveSubscriptionRepository {

    /**
     * Получение текущей активной подписки
     */
    suspend fun loadActiveSubscription(): Result<ActiveSubscription>

    /**
     * Сохранение активной подписки
     */
    suspend fun saveSubscription(subscription: ActiveSubscription)

    /**
     * Проверка на то, есть ли активная подписка
     */
    suspend fun hasActiveSubscription(): Boolean

    /**
     * Очистка активной подписки
     */
    suspend fun clearSubscription()

    /**
     * Suspends, so it must be called from a coroutine. What it reloads is left to the
     * implementation.
     */
    suspend fun refresh()

}
