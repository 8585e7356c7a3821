/*
 * Collects app lifecycle events and reacts only to START and STOP. On START it stores a new start
 * time in the session and launches the foreground job. On STOP it launches AppBackgroundJob. Every
 * other event is ignored.
 */
package app.domain.repository

import app.startup.data.LifecycleOwner.LifecycleEvent
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDateTime
import x.b.a.p

class LifecycleEventsCollector(private val appSession: AppSessionRepository) {

    suspend operator fun invoke() =
        appSession.lifecycle.stateFlow().asFlow().collect{
            when(it) {
                LifecycleEvent.START -> {
                    appSession.startTime = f.I(p.t())

                    // Launching the job instead of calling it directly leaves the collector free
                    // to take the next event while the job runs on IO.
                    appSession.dispatchers.scope.launch(appSession.dispatchers.io) {
                        appSession.onAppForegroundJob()
                    }
                }
                LifecycleEvent.STOP -> {
                    appSession.dispatchers.scope.launch(appSession.dispatchers.io) {
                        AppBackgroundJob(appSession)()
                    }
                }
                else -> {}
            }
        }
}
