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
import com.garvolor.colorbynumber.domain.interactor.IRateUsInteractor
import com.garvolor.colorbynumber.domain.interactor.ISplashJobsLauncherInteractor
import com.garvolor.colorbynumber.domain.manager.IInfoSystemInteractor
import com.garvolor.colorbynumber.domain.model.remote_config.RateUsAppearanceSpot
import com.garvolor.colorbynumber.domain.repository.IConstantsRepository
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.main.MainActivity
import com.garvolor.colorbynumber.ui.main.MainActivityInjector
import com.garvolor.colorbynumber.ui.main.MainActivityNavigator
import com.garvolor.vbplugin.domain.core.apis.CoreRateUsApi
import com.garvolor.vbplugin.domain.core.apis.ICoreRateUsApi
import com.garvolor.vbplugin.domain.core.apis.ICoreRateUsApiOutput
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * The app's rate-us interactor, as the app binds it, with a plugin that allows rate-us after a
 * finished picture only: it says so for that spot; a spot that may not show completes at once
 * unshown; the picture-complete spot opens the app's rate-us popup, a second trigger while it is
 * open goes nowhere, and once the popup is rated the spot completes as shown and the next trigger
 * opens the popup again.
 */
@RunWith(RobolectricTestRunner::class)
class RateUsSpotTriggerTest {

    @Test
    fun pictureCompleteSpotOpensTheRatePopupOnceAtATime() {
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
            // the plugin allows the popup after a finished picture only
            bind(ICoreRateUsApi::class.java).toInstance(
                object : CoreRateUsApi(app.appScope.getInstance(ICoreRateUsApiOutput::class.java)) {
                    override fun canShowPopup(spot: String) = spot == RateUsAppearanceSpot.PICTURE_COMPLETE.rawValue
                }
            )
        })
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val scope = Toothpick.openScope("${MainActivityInjector.MainActivityNode.name}_${activity.hashCode()}")
        activity.lifecycle.addObserver(scope.getInstance(MainActivityNavigator::class.java))
        val rateUs = app.appScope.getInstance(IRateUsInteractor::class.java)
        val looper = shadowOf(Looper.getMainLooper())

        fun popups() = activity.supportFragmentManager.fragments.filterIsInstance<RateAppPopupFragment>()
            .filter { it.isAdded && it.view != null }
        fun idleUntil(done: () -> Boolean) {
            val deadline = System.currentTimeMillis() + 10_000
            while (!done() && System.currentTimeMillis() < deadline) looper.idleFor(100, TimeUnit.MILLISECONDS)
        }
        fun click(id: Int) {
            popups().single().requireView().findViewById<View>(id).performClick()
            looper.idle()
        }
        val completions = mutableListOf<Pair<RateUsAppearanceSpot, Boolean>>()
        // the interactor's calls do not suspend here; Unconfined runs them on the spot
        fun trigger(spot: RateUsAppearanceSpot) = CoroutineScope(Dispatchers.Unconfined).launch {
            rateUs.triggerSpot(spot) { completions += spot to it }
        }
        val canShow = mutableMapOf<RateUsAppearanceSpot, Boolean>()
        CoroutineScope(Dispatchers.Unconfined).launch {
            RateUsAppearanceSpot.entries.forEach { canShow[it] = rateUs.canShowPopup(it) }
        }
        assertEquals(mapOf(RateUsAppearanceSpot.ALL to false, RateUsAppearanceSpot.PICTURE_COMPLETE to true), canShow)

        // a spot that may not show completes at once, unshown, and leaves the next trigger free
        trigger(RateUsAppearanceSpot.ALL)
        looper.idle()
        assertEquals(listOf(RateUsAppearanceSpot.ALL to false), completions)
        assertTrue(popups().isEmpty())

        // after a finished picture the app's rate-us popup opens; a second trigger meanwhile goes nowhere
        trigger(RateUsAppearanceSpot.PICTURE_COMPLETE)
        idleUntil { popups().isNotEmpty() }
        trigger(RateUsAppearanceSpot.PICTURE_COMPLETE)
        looper.idleFor(1, TimeUnit.SECONDS)
        assertEquals(1, popups().size)
        assertEquals(1, completions.size)

        // rated: the popup closes and the spot completes as shown
        click(R.id.star5)
        click(R.id.submitStars)
        idleUntil { popups().isEmpty() && completions.size == 2 }
        assertEquals(RateUsAppearanceSpot.PICTURE_COMPLETE to true, completions[1])
        assertEquals(2, completions.size)

        // the next finished picture may open it again
        trigger(RateUsAppearanceSpot.PICTURE_COMPLETE)
        idleUntil { popups().isNotEmpty() }
        assertEquals(1, popups().size)
        assertFalse(completions.size > 2)
        click(R.id.star5)
        click(R.id.submitStars)
        idleUntil { popups().isEmpty() && completions.size == 3 }
        assertEquals(RateUsAppearanceSpot.PICTURE_COMPLETE to true, completions[2])
        assertNull(popups().firstOrNull())
    }

    private fun inert(type: Class<*>): Any =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, m, args ->
            when {
                m.name == "equals" -> proxy === args?.get(0)
                m.name == "hashCode" -> System.identityHashCode(proxy)
                m.name == "toString" -> "inert ${type.simpleName}"
                args?.lastOrNull() is Continuation<*> -> COROUTINE_SUSPENDED
                m.returnType == java.lang.Boolean.TYPE || m.name == "isPremium" -> false
                kotlinx.coroutines.flow.SharedFlow::class.java.isAssignableFrom(m.returnType) -> MutableSharedFlow<Any>()
                Flow::class.java.isAssignableFrom(m.returnType) -> emptyFlow<Any>()
                else -> Unit
            }
        }
}
