/*
 * Drives the whole MainActivity under Robolectric to check that two entry points, the settings
 * list's help row and the "help" deep link, each start HelpCenterActivity, which must show "Help
 * Center" both as its title and as its first content view. startMain installs test bindings into
 * the app scope before the activity is built: the listed interfaces become inert proxies and
 * AppDatabase becomes an in-memory Room database. It then opens the Toothpick scope named after
 * that activity instance. idleUntil advances the main looper until a condition holds, and
 * assertHelpCenterOpened takes the next started intent off Robolectric's queue, so each test first
 * waits for that start with peekNextStartedActivity, which leaves it queued.
 */
package com.garvolor.colorbynumber.ui.settings

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.awaitFirstScreen
import com.garvolor.colorbynumber.awaitIdling
import com.garvolor.colorbynumber.data.db.room.AppDatabase
import com.garvolor.colorbynumber.data.db.room.converter.ListsConverter
import com.garvolor.colorbynumber.data.repository.settings.data_source.IStatisticsLocalDataSource
import com.garvolor.colorbynumber.domain.DeepLinksInteractor
import com.garvolor.colorbynumber.domain.interactor.IActivityStartupInteractor
import com.garvolor.colorbynumber.domain.interactor.IAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.IAppStartupInteractor
import com.garvolor.colorbynumber.domain.interactor.IAutoShowPopupInteractor
import com.garvolor.colorbynumber.domain.interactor.IImageActionsInteractor
import com.garvolor.colorbynumber.domain.interactor.IImageClickInteractor
import com.garvolor.colorbynumber.domain.interactor.ISplashJobsLauncherInteractor
import com.garvolor.colorbynumber.domain.interactor.settings.SettingsItemType
import com.garvolor.colorbynumber.domain.interactor.store.IGalleryInteractor
import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsInteractor
import com.garvolor.colorbynumber.domain.manager.IInfoSystemInteractor
import com.garvolor.colorbynumber.domain.model.tabs.SelectedTab
import com.garvolor.colorbynumber.domain.repository.IConstantsRepository
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.navigation.AppNavigator
import com.garvolor.colorbynumber.navigation.screens.SettingsScreen
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.main.MainActivity
import com.garvolor.colorbynumber.ui.main.MainActivityInjector
import com.garvolor.colorbynumber.ui.mywork.MyWorkFragment
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import toothpick.Scope
import toothpick.Toothpick
import toothpick.config.Module
import zendesk.support.guide.HelpCenterActivity

/**
 * The help centre as the program opens it: the settings' help row (with the help desk's unread
 * count) and the help deep link go through the plugin SDK's support API to the Zendesk help
 * centre, which shows its title.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsHelpCenterTest {

    /**
     * The Robolectric application for this test, cast to App so the tests can reach its appScope.
     */
    private val app = RuntimeEnvironment.getApplication() as App

    /**
     * Returns the built activity together with its own scope, so each test can pull the navigator
     * or deep-link interactor the activity uses.
     */
    private fun startMain(): Pair<MainActivity, Scope> {
        // The modules go in before buildActivity, so any injection done during setup() resolves to
        // these bindings rather than the app's own.
        app.appScope.installTestModules(Module().apply {
            // Each listed interface is bound to a proxy from inert(). The cast to Class<Any> lets
            // one bind call accept every type in the list.
            listOf(
                IActivityStartupInteractor::class.java, IAutoShowPopupInteractor::class.java, IAppStartupInteractor::class.java,
                ISplashJobsLauncherInteractor::class.java, IInfoSystemInteractor::class.java,
                IConstantsRepository::class.java, IImageActionsInteractor::class.java,
                IAnalyticsInteractor::class.java, IUserBenefitsInteractor::class.java,
                IImageRepository::class.java, IStatisticsLocalDataSource::class.java,
                IImageClickInteractor::class.java, IGalleryInteractor::class.java,
            ).forEach { @Suppress("UNCHECKED_CAST") bind(it as Class<Any>).toInstance(inert(it)) }
            // An in-memory Room database, so nothing persists between tests. ListsConverter is
            // supplied as an instance, built with the default Json.
            bind(AppDatabase::class.java).toInstance(
                Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).addTypeConverter(ListsConverter(Json)).build()
            )
        })
        // setup() takes the activity through its create, start and resume steps before the test
        // touches it.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The scope name is the injector node's name, an underscore and this activity's hashCode,
        // so it belongs to this activity instance only.
        val scope = Toothpick.openScope("${MainActivityInjector.MainActivityNode.name}_${activity.hashCode()}")
        activity.awaitFirstScreen()
        // The remote config snapshot is saved inside awaitIdling before any screen is driven.
        awaitIdling { scope.getInstance(IRemoteConfigRepository::class.java).saveConfigSnapshot() }
        return activity to scope
    }

    /**
     * Polls done() and, while it is false, advances the main looper in 100 ms steps. After about
     * 10 s of wall-clock time it returns silently, so a timeout shows up only as a later null or
     * failed assertion.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
        }
    }

    /** The help centre the app started, opened: it shows its title. */
    private fun assertHelpCenterOpened() {
        // nextStartedActivity removes the intent from the queue. If nothing was started, the
        // className is null and the assertion fails.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(HelpCenterActivity::class.java.name, started?.component?.className)
        // The help centre is built from the very intent the app sent, so whatever extras the app
        // put on it reach the activity.
        val helpCenter = Robolectric.buildActivity(HelpCenterActivity::class.java, started).setup().get()
        assertEquals("Help Center", helpCenter.title.toString())
        // The first child of the content frame is expected to be a TextView; any other view would
        // fail the cast.
        assertEquals("Help Center", (helpCenter.findViewById<View>(android.R.id.content) as android.view.ViewGroup)
            .getChildAt(0).let { (it as TextView).text.toString() })
    }

    @Test
    fun helpRowOfTheSettingsOpensTheHelpCenter() {
        val (activity, scope) = startMain()
        // Puts the tabs screen on My Work, whose view holds the icon that opens the settings.
        awaitIdling { scope.getInstance(AppNavigator::class.java).resetToTabsScreen(SelectedTab.MyWork, null) }
        // Walks two levels of child fragment managers from the activity, keeping only added
        // fragments, and returns the first MyWorkFragment, or null until it exists.
        fun myWork() = activity.supportFragmentManager.fragments.filter { it.isAdded }
            .flatMap { it.childFragmentManager.fragments }.filter { it.isAdded }
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance<MyWorkFragment>().firstOrNull()
        idleUntil { myWork()?.view != null }
        myWork()!!.requireView().findViewById<View>(R.id.icon).performClick()

        // Looks up the settings container dialog by the SettingsScreen key tag, then its
        // SettingsFragment. Any missing step yields null, so the lookup can be re-polled.
        fun root() = (activity.supportFragmentManager.findFragmentByTag(SettingsScreen.KEY.value) as? SettingsContainerDialogFragment)
            ?.childFragmentManager?.fragments?.filterIsInstance<SettingsFragment>()?.firstOrNull()
        // Measures and lays out the list at an exact 1080 by 4000 so the recycler creates child
        // views for the rows that fit. The help row is then picked by its tag,
        // SettingsItemType.HELP.
        fun helpRow(): View? = root()?.view?.findViewById<RecyclerView>(R.id.settingsList)?.let { recycler ->
            recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            recycler.layout(0, 0, 1080, 4000)
            (0 until recycler.childCount).map { recycler.getChildAt(it) }.firstOrNull { it.tag == SettingsItemType.HELP }
        }
        idleUntil { helpRow() != null }
        // the row's title with the help desk's unread count (none at the stand-in's desk)
        assertEquals(app.getString(R.string.settings_item_help) + " (0)", (helpRow() as TextView).text.toString())
        helpRow()!!.performClick()
        // Uses peek rather than next, so the started intent stays queued for
        // assertHelpCenterOpened.
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        assertHelpCenterOpened()
    }

    @Test
    fun helpDeepLinkOpensTheHelpCenter() {
        val (_, scope) = startMain()
        val deepLinks = scope.getInstance(DeepLinksInteractor::class.java)
        // awaitIdling returns the value of handle(), which must be true for the "help" path set
        // just before it.
        val handled = awaitIdling {
            deepLinks.onNewPath("help")
            deepLinks.handle()
        }
        assertEquals(true, handled)
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        assertHelpCenterOpened()
    }

    /** Answers false / an empty flow / Unit for every member. */
    private fun inert(type: Class<*>): Any =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, m, args ->
            when {
                // The Object members get identity-based answers, so proxies can be compared and
                // hashed without hitting the branches below.
                m.name == "equals" -> proxy === args?.get(0)
                m.name == "hashCode" -> System.identityHashCode(proxy)
                m.name == "toString" -> "inert ${type.simpleName}"
                // Primitive boolean returns, and isPremium whatever its declared type, answer
                // false.
                m.returnType == java.lang.Boolean.TYPE || m.name == "isPremium" -> false
                // SharedFlow is tested before Flow because every SharedFlow is a Flow. Each call
                // gets a new MutableSharedFlow with no replay, so a collector waits without ever
                // receiving a value.
                kotlinx.coroutines.flow.SharedFlow::class.java.isAssignableFrom(m.returnType) -> MutableSharedFlow<Any>()
                // Any other Flow return completes at once with no items. Every remaining member,
                // including suspend functions, answers Unit.
                Flow::class.java.isAssignableFrom(m.returnType) -> emptyFlow<Any>()
                else -> Unit
            }
        }
}
