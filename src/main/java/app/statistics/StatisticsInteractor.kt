/*
 * Reads play time and then last session count from the session store into one StatisticsData.
 */
package app.statistics

import app.domain.repository.AppSessionStore

class StatisticsInteractor(
    val imageRepository: AppSessionStore
) {

    suspend fun getStatisticsData(): StatisticsData {
        val playTime = imageRepository.getTotalPlayTime()
        val lastSessionCount = imageRepository.getLastSessionCount()
        return StatisticsData(playTime, lastSessionCount)
    }

    /**
     * completedCount holds the value of getLastSessionCount.
     */
    data class StatisticsData(
        val totalPlayTime: Long,
        val completedCount: Int
    )

}
