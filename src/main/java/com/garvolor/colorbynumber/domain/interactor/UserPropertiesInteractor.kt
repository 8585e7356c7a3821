/*
 * Builds statistics data from the user properties repository: the total in-game time in
 * milliseconds and the count of painted pictures.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.interactor.IUserPropertiesInteractor
import com.garvolor.colorbynumber.domain.model.stats.StatisticsData
import javax.inject.Inject
import com.garvolor.colorbynumber.domain.repository.IUserPropertiesRepository

class UserPropertiesInteractor @Inject constructor(
    private val userPropertiesRepository: IUserPropertiesRepository
) : IUserPropertiesInteractor {

    override suspend fun getStatisticsData(): StatisticsData {
        // A null from getOrNull makes the !! throw, so a failed lookup ends the call with an
        // exception.
        val userPropertiesInfo = userPropertiesRepository.getUserPropertiesInfo().getOrNull()!!

        return StatisticsData(
            totalInGameTime = userPropertiesInfo.inGameTime.milliseconds.value,
            picturesCount = userPropertiesInfo.paintedPicturesCount
        )
    }
}
