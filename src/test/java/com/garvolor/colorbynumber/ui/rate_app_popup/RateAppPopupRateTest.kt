/*
 * Drives the rate-us popup through two rounds under Robolectric. Proxy bindings and an in-memory
 * database go into the app scope before the activity is built. Then the navigator is attached to
 * the activity lifecycle, so a request from the plugin output can be routed to the popup. Each
 * round starts a coroutine that records the communicator's result, asks the plugin output for the
 * popup with a completion callback, and clicks through the popup. It idles the main looper until
 * the popup is gone and the callback has fired. The five-star round gets its result on submit, and
 * the two-star round only after not now.
 */
package com.garvolor.colorbynumber.ui.rate_app_popup

import android.os.Looper
import android.view.View
import androidx.room.Room
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.data.db.room.AppDatabase
import com.garvolor.colorbynumber.data.db.room.converter.ListsConverter
import com.garvolor.colorbynumber.domain.interactor.IActivityStartupInteractor
import com.garvolor.colorbynumber.domain.interactor.IAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.IAppStartupInteractor
import com.garvolor.colorbynumber.domain.interactor.IRateUsCommunicatorInteractor
import com.garvolor.colorbynumber.domain.interactor.ISplashJobsLauncherInteractor
import com.garvolor.colorbynumber.domain.manager.IInfoSystemInteractor
import com.garvolor.colorbynumber.domain.model.RateUsResult
import com.garvolor.colorbynumber.domain.repository.IConstantsRepository
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.main.MainActivity
import com.garvolor.colorbynumber.ui.main.MainActivityInjector
import com.garvolor.colorbynumber.ui.main.MainActivityNavigator
import com.garvolor.vbplugin.domain.core.apis.ICoreRateUsApiOutput
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import toothpick.Toothpick
import toothpick.config.Module

/**
 * The plugin's rate-us request opens the app's stars popup through the app's router: five stars
 * submitted hand the rating to the plugin at once (it goes on to the store); two stars ask for
 * feedback first and "not now" closes the popup with no feedback asked.
 */
@RunWith(RobolectricTestRunner::class)
class RateAppPopupRateTest {

    @Test
    fun fiveStarsRateAndALowRatingCloses() {
        val app = RuntimeEnvironment.getApplication() as App
        app.appScope.installTestModules(Module().apply {
            listOf(
                IActivityStartupInteractor::class.java, IAppStartupInteractor::class.java,
                ISplashJobsLauncherInteractor::class.java, IInfoSystemInteractor::class.java,
                IConstantsRepository::class.java, IAnalyticsInteractor::class.java, IImageRepository::class.java,
            ).forEach { @Suppress("UNCHECKED_CAST") bind(it as Class<Any>).toInstance(inert(it)) }
            bind(AppDatabase::class.java).toInstance(
                Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).addTypeConverter(ListsConverter(Json)).build()
            )
        })
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val scope = Toothpick.openScope("${MainActivityInjector.MainActivityNode.name}_${activity.hashCode()}")
        activity.lifecycle.addObserver(scope.getInstance(MainActivityNavigator::class.java))
        // Taken from the app scope; each round waits on its waitForRateUsResult to capture what
        // the popup hands over.
        val communicator = app.appScope.getInstance(IRateUsCommunicatorInteractor::class.java)
        val looper = shadowOf(Looper.getMainLooper())

        // Only an added fragment that still has a view counts, so a popup being removed already
        // reads as gone.
        fun popup() = activity.supportFragmentManager.fragments.filterIsInstance<RateAppPopupFragment>()
            .firstOrNull { it.isAdded && it.view != null }
        // Idles the main looper 100 ms at a time until done or 10 seconds of wall-clock time have
        // passed. On timeout it returns silently and the assertions report the failure.
        fun idleUntil(done: () -> Boolean) {
            val deadline = System.currentTimeMillis() + 10_000
            while (!done() && System.currentTimeMillis() < deadline) looper.idleFor(100, TimeUnit.MILLISECONDS)
        }
        // Each click is followed by a full idle, so work posted by the click runs before the next
        // step.
        fun click(id: Int) {
            popup()!!.requireView().findViewById<View>(id).performClick()
            looper.idle()
        }
        // Opens the popup as the plugin asks for it; the handed-over result is recorded.
        fun open(results: MutableList<RateUsResult>, completed: BooleanArray) {
            // Unconfined starts the coroutine on this thread at once, so the wait is already
            // running when the popup is requested. The result is appended when the wait resumes.
            CoroutineScope(Dispatchers.Unconfined).launch { results += communicator.waitForRateUsResult() }
            // The callback sets completed[0], and the round waits on that flag as well as on the
            // popup closing.
            app.appScope.getInstance(ICoreRateUsApiOutput::class.java).showCustomPopup { completed[0] = true }
            idleUntil { popup() != null }
            // One more idle after the popup appears lets its pending work finish before the first
            // click.
            looper.idle()
        }

        // A one-element array gives the callback a flag it can set from inside the lambda.
        val five = mutableListOf<RateUsResult>(); val fiveDone = booleanArrayOf(false)
        open(five, fiveDone)
        click(R.id.star5)
        click(R.id.submitStars)
        idleUntil { popup() == null && fiveDone[0] }
        // Five stars come back at once, with leaveFeedback false.
        assertEquals(listOf(RateUsResult(5, leaveFeedback = false)), five)
        assertTrue(fiveDone[0])
        assertNull(popup())

        val low = mutableListOf<RateUsResult>(); val lowDone = booleanArrayOf(false)
        open(low, lowDone)
        click(R.id.star2)
        click(R.id.submitStars)
        // After two stars are submitted, no result has been handed over yet and the popup is still
        // open.
        assertTrue(low.isEmpty())
        assertTrue(popup() != null)
        click(R.id.notNow)
        idleUntil { popup() == null && lowDone[0] }
        // Not now hands over the rating of 2, with leaveFeedback false.
        assertEquals(listOf(RateUsResult(2, leaveFeedback = false)), low)
        assertNull(popup())
    }

    private fun inert(type: Class<*>): Any =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, m, args ->
            when {
                m.name == "equals" -> proxy === args?.get(0)
                m.name == "hashCode" -> System.identityHashCode(proxy)
                m.name == "toString" -> "inert ${type.simpleName}"
                // The last argument of a suspend member is its Continuation. Returning
                // COROUTINE_SUSPENDED leaves the caller suspended, and the proxy never resumes it
                // because it keeps no reference.
                args?.lastOrNull() is Continuation<*> -> COROUTINE_SUSPENDED
                // Primitive boolean returns and isPremium give false, and SharedFlow is matched
                // before the more general Flow.
                m.returnType == java.lang.Boolean.TYPE || m.name == "isPremium" -> false
                kotlinx.coroutines.flow.SharedFlow::class.java.isAssignableFrom(m.returnType) -> MutableSharedFlow<Any>()
                Flow::class.java.isAssignableFrom(m.returnType) -> emptyFlow<Any>()
                else -> Unit
            }
        }
}
