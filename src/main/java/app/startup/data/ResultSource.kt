/*
 * Loads an AdWrapper asynchronously; the outcome comes wrapped in Result.
 */
package app.startup.data

import ads.config.AdWrapper
import app.result.Result

/**
 * Источник данных
 */
interface ResultSource {

    suspend fun loadResult(): Result<AdWrapper>

}
