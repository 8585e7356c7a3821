/*
 * Sends stats events to the server through StatsApi, with each call wrapped in runCatchingSuspend
 * so that the caller gets a Result instead of a thrown exception. computeStats batches
 * completed-image events into one request, formats completedAt through ClockRepository, and copies
 * the server reply into domain response types. submitResult posts a start-session event and
 * returns only success or failure.
 */
package app.stats.datasource

import ads.interstitial.adapters.runCatchingSuspend
import app.di.image.StatsApi
import app.result.Result
import app.startup.data.ClockRepository
import app.startup.data.ColoringStatsRepository
import app.stats.ErrorDescriptionResponse
import app.stats.ImageCompletedEvent
import app.stats.ImageCompletedStatsResponse
import app.stats.StartSessionEvent
import app.stats.StatsDataResponse
import app.stats.ValidationErrorResponse
import com.garvolor.colorbynumber.data.stats_analytics.request.ImageCompletedEventItemRequest
import com.garvolor.colorbynumber.data.stats_analytics.request.ImageCompletedEventRequest
import com.garvolor.colorbynumber.data.stats_analytics.request.StartSessionEventRequest

class StatsRemoteDataSource(
    private val statsApi: StatsApi,
    private val dateTimeProvider: ClockRepository,
) : ColoringStatsRepository {

    override suspend fun computeStats(events: List<ImageCompletedEvent>): Result<ImageCompletedStatsResponse> {
        return runCatchingSuspend({
            // All events go in a single request; an empty list still sends a request with an empty
            // list.
            events.map {
                ImageCompletedEventItemRequest(
                    id = "${it.id}",
                    imageId = it.imageId,
                    hintsUsedCount = it.hintsUsedCount,
                    bucketsUsedCount = it.bucketsUsedCount,
                    spentTimeInSeconds = it.spentTimeInSeconds,
                    mode = it.mode.value,
                    completedAt = dateTimeProvider.formatDuration(it.completedAt)
                )
            }.let { request ->
                statsApi.postImageCompleted(
                    request = ImageCompletedEventRequest(request)
                )
            }
        }, "Error sending image completed for stats").map {
            // This mapping runs only when the call succeeded; a failure keeps the error Result
            // with the message given above.
            ImageCompletedStatsResponse(
                data = it.data.run {
                    StatsDataResponse(
                        validationErrors = validationErrors?.map {
                            ValidationErrorResponse(
                                objectId = it.objectId,
                                fields = it.fields.map {
                                    ErrorDescriptionResponse(
                                        name = it.name,
                                        errors = it.errors
                                    )
                                }
                            )
                        },
                        validObjects = validObjects
                    )
                }
            )
        }
    }

    override suspend fun submitResult(event: StartSessionEvent): Result<Unit> {
        return runCatchingSuspend({
            // Only type and backgroundTimeInSeconds are sent from the event.
            statsApi.postSession(
                request = StartSessionEventRequest(
                    type = event.type,
                    backgroundTimeInSeconds = event.backgroundTimeInSeconds
                )
            )
        }, "Error sending start session for stats")
    }
}
