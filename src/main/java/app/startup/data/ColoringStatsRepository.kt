/*
 * Sends coloring statistics: completed-image events in one batch, and a single session-start
 * event.
 */
package app.startup.data

import app.result.Result
import app.stats.ImageCompletedEvent
import app.stats.ImageCompletedStatsResponse
import app.stats.StartSessionEvent

interface ColoringStatsRepository {

    suspend fun sendComplete(completeData: List<ImageCompletedEvent>): Result<ImageCompletedStatsResponse>

    suspend fun sendStart(startData: StartSessionEvent): Result<Unit>

}
