package com.garvolor.colorbynumber.ui.tabs

import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.room.Room
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.data.db.room.AppDatabase
import com.garvolor.colorbynumber.data.db.room.converter.ListsConverter
import com.garvolor.colorbynumber.data.repository.settings.data_source.IStatisticsLocalDataSource
import com.garvolor.colorbynumber.domain.interactor.IImageActionsInteractor
import com.garvolor.colorbynumber.domain.interactor.IAutoShowPopupInteractor
import app.info.viewmodel.IInfoSystemActions
import com.garvolor.colorbynumber.domain.interactor.IActivityStartupInteractor
import com.garvolor.colorbynumber.domain.interactor.IAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.IAppStartupInteractor
import com.garvolor.colorbynumber.domain.interactor.ISplashJobsLauncherInteractor
import com.garvolor.colorbynumber.domain.interactor.main.MainActivityInteractorDi
import com.garvolor.colorbynumber.domain.interactor.store.IGalleryInteractor
import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsInteractor
import com.garvolor.colorbynumber.domain.manager.IInfoSystemInteractor
import com.garvolor.colorbynumber.domain.model.tabs.SelectedTab
import com.garvolor.colorbynumber.domain.repository.IConstantsRepository
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.main.MainActivity
import com.garvolor.colorbynumber.ui.main.MainActivityInjector
import com.garvolor.colorbynumber.ui.main.MainActivityNavigator
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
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
 * The first screen as the program shows it: MainActivity's interactor routes the tabs screen into
 * R.id.container, and TabsFragment, with its view model from its own scope, shows its four tabs
 * and marks the tab of its state (Gallery on a fresh start) selected.
 */
@RunWith(RobolectricTestRunner::class)
class TabsFragmentShowTest {

    @Test
    fun firstScreenShowsTheTabsWithTheSelectedTabOfItsState() {
        val app = RuntimeEnvironment.getApplication() as App
        // collaborators whose implementations are not in the build (or not bound here) yet
        app.appScope.installTestModules(Module().apply {
            listOf(
                IActivityStartupInteractor::class.java, IAppStartupInteractor::class.java,
                ISplashJobsLauncherInteractor::class.java, IInfoSystemInteractor::class.java,
                IGalleryInteractor::class.java, IConstantsRepository::class.java,
                IImageActionsInteractor::class.java, IAnalyticsInteractor::class.java,
                IUserBenefitsInteractor::class.java, IImageRepository::class.java,
                IStatisticsLocalDataSource::class.java,
                IAutoShowPopupInteractor::class.java, IInfoSystemActions::class.java,
            ).forEach { @Suppress("UNCHECKED_CAST") bind(it as Class<Any>).toInstance(inert(it)) }
            bind(AppDatabase::class.java).toInstance(
                Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).addTypeConverter(ListsConverter(Json)).build()
            )
        })
        // what the main thread throws and nothing catches (printed and dropped otherwise)
        val uncaught = mutableListOf<Throwable>()
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> uncaught += e }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val scope = Toothpick.openScope("${MainActivityInjector.MainActivityNode.name}_${activity.hashCode()}")
        activity.lifecycle.addObserver(scope.getInstance(MainActivityNavigator::class.java))
        scope.getInstance(MainActivityInteractorDi::class.java).init(restored = false)

        fun tabs() = (activity.supportFragmentManager.findFragmentById(R.id.container) as? TabsFragment)
            ?.view?.findViewById<LinearLayout>(R.id.navigationTabLayout)
        val deadline = System.currentTimeMillis() + 10_000
        while ((tabs()?.childCount ?: 0) == 0 || tabs()!!.getChildAt(0).isSelected.not()) {
            if (System.currentTimeMillis() > deadline) break
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
        }

        val panel = tabs()!!
        assertEquals(
            listOf("Gallery", "Calendar", "MyWork", "Shop"),
            (0 until panel.childCount).map { (panel.getChildAt(it) as TextView).text.toString() },
        )
        val selected = (0 until panel.childCount).map { panel.getChildAt(it) }.filter { it.isSelected }
        assertEquals(listOf(SelectedTab.Gallery), selected.map { it.tag })
        assertTrue(activity.isFinishing.not())
        // The gallery tab opened inside the tabs screen runs its own interactor, not the tabs one
        // again, and shows its root screen's fragment (GalleryFragment); its store request finds no
        // server host here (this test starts no content server: GalleryFragmentShowTest does).
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(
            emptyList<String>(),
            // (the gallery's screen-opened event waits for a gallery that the inert interactor's empty flow never gives)
            uncaught.map { it.toString() }.filterNot { it.endsWith("no scheme was found for ") || it.endsWith("matching the predicate") },
        )
    }

    /** Answers false to Boolean questions, an empty flow to flows, and Unit otherwise. */
    private fun inert(type: Class<*>): Any = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, m, args ->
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
