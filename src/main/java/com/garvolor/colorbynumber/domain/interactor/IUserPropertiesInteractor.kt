package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.model.stats.StatisticsData

/**
 * Sets the user properties of the analytics and plugin SDK.
 */
interface IUserPropertiesInteractor {
    suspend fun getStatisticsData(): StatisticsData
}
