package com.garvolor.colorbynumber.domain.interactor

import interactors.StatisticsData

/**
 * Sets the user properties of the analytics and plugin SDK.
 */
interface IUserPropertiesInteractor {
    suspend fun getStatisticsData(): StatisticsData
}
