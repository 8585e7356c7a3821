package com.garvolor.colorbynumber.domain.statistics

import com.garvolor.vbplugin.domain.core.apis.ICoreAppStateApi
import com.garvolor.vbplugin.domain.core.apis.Statistics

/**
 * Reads the app's usage statistics (sessions and the like) that the plugin SDK keeps.
 */
object StatisticsManager {
    /** The latest statistics the plugin's app state API holds. */
    fun getStatistics(coreAppStateApi: ICoreAppStateApi): Statistics = coreAppStateApi.statisticsFlow.value
}
