package app.command

import app.info.model.AnalyticsTracker
import com.garvolor.common.command.ICommand
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads the analytics config; one of the app's data-refresh commands (DataCommandInteractor's optional ones). */
class AnalyticsConfigDataRetrievalCommand(
    private val analytics: Provider<AnalyticsTracker>
) : ICommand {

    override val name = "AnalyticsConfigDataRetrievalCommand"

    override suspend fun execute(errorHandler: (Throwable) -> Unit) {
        // The tracker is made on the main thread: its session data observes the process lifecycle.
        // Reports an error whenever the tracker's isPremium returns false.
        if (withContext(Dispatchers.Main) { analytics.get() }.isPremium().not()) {
            errorHandler(IllegalStateException("Analytics config wasn't received"))
            return
        }
    }
}
