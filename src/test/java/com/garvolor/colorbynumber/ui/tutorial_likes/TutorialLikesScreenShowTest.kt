package com.garvolor.colorbynumber.ui.tutorial_likes

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.awaitFirstScreen
import com.garvolor.colorbynumber.awaitIdling
import com.garvolor.colorbynumber.domain.interactor.IActivityStartupInteractor
import com.garvolor.colorbynumber.domain.interactor.IAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.IAppStartupInteractor
import com.garvolor.colorbynumber.domain.interactor.IAutoShowPopupInteractor
import com.garvolor.colorbynumber.domain.interactor.IImageActionsInteractor
import com.garvolor.colorbynumber.domain.interactor.IImageClickInteractor
import com.garvolor.colorbynumber.domain.interactor.ISplashJobsLauncherInteractor
import com.garvolor.colorbynumber.domain.interactor.ITutorialLikesInteractor
import com.garvolor.colorbynumber.domain.interactor.IVibrationInteractor
import com.garvolor.colorbynumber.domain.interactor.store.IGalleryInteractor
import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsInteractor
import com.garvolor.colorbynumber.domain.manager.IInfoSystemInteractor
import com.garvolor.colorbynumber.domain.model.RectF
import com.garvolor.colorbynumber.domain.model.TutorialLikesState
import com.garvolor.colorbynumber.domain.model.tabs.SelectedTab
import com.garvolor.colorbynumber.domain.repository.IConstantsRepository
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.colorbynumber.domain.repository.IStatisticsRepository
import com.garvolor.colorbynumber.navigation.AppNavigator
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.main.MainActivity
import com.garvolor.colorbynumber.ui.main.MainActivityInjector
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
 * The likes tutorial as the app's router opens it over the tabs: the gallery's first picture
 * (as the gallery reports it) is highlighted with the finger over it; the gallery's long-tap mode
 * turns the finger into the message; a picture added to the favourites completes the tutorial
 * (stored Completed) and closes it. A tap outside the picture skips it: the screen closes and the
 * tutorial stays Started, to be reported skipped at the next start; a touch on the picture goes
 * through to the gallery.
 */
@RunWith(RobolectricTestRunner::class)
class TutorialLikesScreenShowTest {

    private val picture = RectF(100f, 200f, 500f, 600f)

    private class Opened(val activity: MainActivity, val statistics: IStatisticsRepository, val likes: ITutorialLikesInteractor) {
        fun fragments(): List<Fragment> = activity.supportFragmentManager.fragments.filter { it.isAdded }
        fun tutorial() = fragments().filterIsInstance<TutorialLikesFragment>().firstOrNull { it.view != null }
        fun stored() = awaitIdling { statistics.getCurrent() }.getOrThrow().get().tutorialLikesState
    }

    @Test
    fun aFavoriteAddedCompletesTheTutorialAndClosesIt() {
        val opened = open()
        val view = opened.tutorial()!!.requireView()
        val finger = view.findViewById<View>(R.id.finger)
        val info = view.findViewById<View>(R.id.info)
        // The finger is down on the picture (its tip right of the picture's centre) and the
        // message is not shown yet; the tutorial is active and stored as started.
        idleUntil { finger.alpha == 1f }
        assertEquals(1f, finger.alpha)
        assertTrue(finger.translationX > picture.centerX() && finger.translationX < picture.right)
        assertEquals(0f, info.alpha)
        assertTrue(opened.likes.isTutorialActiveFlow.value)
        assertEquals(TutorialLikesState.Started, opened.stored())

        // The gallery's long-tap mode on: the finger goes, the message shows.
        awaitIdling { opened.likes.onGalleryLongTapModeEnabled() }
        idleUntil { info.alpha == 1f && finger.alpha == 0f }
        assertEquals(1f, info.alpha)
        assertEquals(0f, finger.alpha)

        // The picture added to the favourites: done, stored and closed.
        awaitIdling { opened.likes.onImageAddedToFavorite() }
        idleUntil { opened.tutorial() == null }
        assertNull(opened.tutorial())
        assertEquals(TutorialLikesState.Completed, opened.stored())
        assertFalse(opened.likes.isTutorialActiveFlow.value)
        opened.activity.finish()
    }

    @Test
    fun aTapOutsideThePictureSkipsTheTutorial() {
        val opened = open()
        val root = opened.tutorial()!!.requireView()
        idleUntil { root.findViewById<View>(R.id.finger).alpha == 1f }

        // A touch on the picture is left to the gallery beneath.
        assertFalse(root.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, picture.centerX(), picture.centerY())))
        assertNotNull(opened.tutorial())

        // A tap elsewhere closes the tutorial; it stays started (reported skipped at the next start).
        assertTrue(root.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 50f, 50f)))
        assertTrue(root.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 50f, 50f)))
        idleUntil { opened.tutorial() == null }
        assertNull(opened.tutorial())
        assertFalse(opened.likes.isTutorialActiveFlow.value)
        assertEquals(TutorialLikesState.Started, opened.stored())
        opened.activity.finish()
    }

    private fun open(): Opened {
        val app = RuntimeEnvironment.getApplication() as App
        // The app's own start first: its first launch stores the statistics row (tutorial not started).
        awaitIdling { app.appScope.getInstance(IAppStartupInteractor::class.java).waitIsInitializationDone() }
        app.appScope.installTestModules(Module().apply {
            listOf(
                IActivityStartupInteractor::class.java, IAutoShowPopupInteractor::class.java, IAppStartupInteractor::class.java,
                ISplashJobsLauncherInteractor::class.java, IInfoSystemInteractor::class.java,
                IConstantsRepository::class.java, IImageActionsInteractor::class.java,
                IAnalyticsInteractor::class.java, IUserBenefitsInteractor::class.java,
                IImageRepository::class.java, IImageClickInteractor::class.java, IGalleryInteractor::class.java,
                IVibrationInteractor::class.java,
            ).forEach { @Suppress("UNCHECKED_CAST") bind(it as Class<Any>).toInstance(inert(it)) }
        })
        val statistics = app.appScope.getInstance(IStatisticsRepository::class.java)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val scope = Toothpick.openScope("${MainActivityInjector.MainActivityNode.name}_${activity.hashCode()}")
        activity.awaitFirstScreen()
        val navigator = scope.getInstance(AppNavigator::class.java)
        awaitIdling { navigator.resetToTabsScreen(SelectedTab.MyWork, null) }
        idleUntil { activity.supportFragmentManager.findFragmentById(R.id.container)?.view != null }

        // The gallery reports its first picture (window coordinates), then the router opens the
        // tutorial over the tabs.
        val likes = app.appScope.getInstance(ITutorialLikesInteractor::class.java)
        likes.onGalleryFirstImageInListPositionChanged(picture)
        awaitIdling { navigator.openTutorialLikes() }
        val opened = Opened(activity, statistics, likes)
        idleUntil { opened.tutorial() != null }
        assertNotNull(opened.tutorial())
        return opened
    }

    private fun touch(action: Int, x: Float, y: Float): MotionEvent =
        SystemClock.uptimeMillis().let { MotionEvent.obtain(it, it, action, x, y, 0) }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
        }
    }

    /** Answers false / an empty flow / Unit for every member. */
    private fun inert(type: Class<*>): Any =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, m, args ->
            when {
                m.name == "equals" -> proxy === args?.get(0)
                m.name == "hashCode" -> System.identityHashCode(proxy)
                m.name == "toString" -> "inert ${type.simpleName}"
                m.returnType == java.lang.Boolean.TYPE || m.name == "isPremium" -> false
                kotlinx.coroutines.flow.SharedFlow::class.java.isAssignableFrom(m.returnType) -> MutableSharedFlow<Any>()
                Flow::class.java.isAssignableFrom(m.returnType) -> emptyFlow<Any>()
                else -> Unit
            }
        }
}
