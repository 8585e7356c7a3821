/*
 * Builds the session-started event and, as a side effect, saves a seconds value derived from the
 * session repository's times. The last-active time has its minute set to 0 or 30 and is formatted
 * by adLoader into a date and a time. These are sent with the whole-minute duration, the event
 * count, the network status and the orientation.
 */
package app.analytics

import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsEvent
import app.analytics.events.SessionStarted
import app.domain.device.DeviceInfo
import app.info.model.Orientation
import org.threeten.bp.Duration
import java.util.concurrent.TimeUnit

internal class SessionStartedContinuation2(
    private val analytics: Analytics
) {
    suspend fun run(): AnalyticsEvent {
        val appSessionStart = analytics.appSessionRepository.getStartTime()
        val appSessionEnd = analytics.appSessionRepository.getLastActiveTime()

        // Session duration in whole minutes
        val sessionDuration = Duration.between(appSessionStart, appSessionEnd).toMinutes().toInt()

        // Round the current time down to the half hour
        val nextSessionStart = if (appSessionEnd.minute >= 30) {
            // Only the minute field is replaced, so 14:47 becomes 14:30 and 14:12 becomes 14:00.
            appSessionEnd.withMinute(30)
        } else {
            appSessionEnd.withMinute(0)
        }
        val networkStatus = analytics.getNetworkStatus()
        val orientation = if (analytics.pictureSource.orientation == DeviceInfo.Orientation.PORTRAIT) {
            Orientation.PORTRAIT
        } else {
            Orientation.LANDSCAPE
        }

        val date = analytics.adLoader.formatDate(nextSessionStart)
        val time = analytics.adLoader.formatTime(nextSessionStart)

        // The repository's event count is sent as the session id.
        val sessionId = analytics.appSessionRepository.getEventCount()

        // This is measured from session start to the adjusted half-hour time, not to the last
        // active time, so it can be up to 30 minutes shorter than the real span.
        val intervalMillis = Duration.between(appSessionStart, nextSessionStart).toMillis()
        val interval = TimeUnit.MILLISECONDS.toSeconds(intervalMillis)
        analytics.configRepository.saveSecondsSinceLastSession(interval)

        return analytics.toAnalyticsEvent(SessionStarted(
            date,
            sessionDuration,
            sessionId,
            time,
            networkStatus,
            orientation
        ))
    }
}
