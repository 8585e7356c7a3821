/*
 * Builds AppSessionRepository over data sources backed by real preferences on the Robolectric
 * application, then calls handleSession twice in a row. It checks the session count and which
 * analytics calls were made. The second call comes straight after the first, so it must leave both
 * the count and the recorded calls as they were.
 */
package app.domain.repository

import app.billing.ActiveSubscriptionLocalDataSource
import app.core.DispatchersRequestProvider
import app.data.prefs.SharedPrefsAppService
import app.di.palette.AppSessionLocalDataSource
import app.info.model.AnalyticsTracker
import com.garvolor.colorbynumber.data.data_source.AppLifecycleDataSource
import com.garvolor.common.coroutines.CommonDispatchers
import com.squareup.moshi.Moshi
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A session is counted (and reported) once at least five minutes have passed since the last counted one. */
@RunWith(RobolectricTestRunner::class)
class AppSessionRepositoryTest {

    @Test
    fun firstSessionIsCountedAndAnImmediateSecondIsNot() = runBlocking {
        val calls = mutableListOf<String>()
        // A java.lang.reflect.Proxy implements AnalyticsTracker. Each call on it only adds the
        // method's name to calls and returns Unit, so the test sees exactly which tracker methods
        // ran, in order.
        val tracker = Proxy.newProxyInstance(
            AnalyticsTracker::class.java.classLoader, arrayOf(AnalyticsTracker::class.java)
        ) { _, method, _ -> calls += method.name; Unit } as AnalyticsTracker
        val prefs = SharedPrefsAppService(RuntimeEnvironment.getApplication())
        // The tracker is given through a toothpick.Lazy that always returns the same proxy.
        val repository = AppSessionRepository(
            AppSessionLocalDataSource(prefs),
            ActiveSubscriptionLocalDataSource(prefs, Moshi.Builder().build()),
            AppLifecycleDataSource(),
            DispatchersRequestProvider(CommonDispatchers()),
            toothpick.Lazy { tracker },
        )

        // The first session is counted and reported: the count becomes 1 and the one tracker call
        // is trackInit.
        repository.handleSession()
        assertEquals(1, repository.getSessionCount())
        assertEquals(listOf("trackInit"), calls)

        // The repeat comes too soon to count, so the count stays at 1 and the tracker gets no
        // second call.
        repository.handleSession()
        assertEquals(1, repository.getSessionCount())
        assertEquals(1, calls.size)
    }
}
