package app.startup.data

import ads.config.AdConfig

/**
 * Источник конфигурации
 */
interface ConfigProvider {

    /**
     * Загрузка конфигурации
     */
    suspend fun fetchConfig(): AdConfig

}
