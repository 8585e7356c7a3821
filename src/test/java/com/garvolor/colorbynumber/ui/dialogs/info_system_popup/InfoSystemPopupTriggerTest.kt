/*
 * Runs MainActivity against a local content server and calls the popup trigger from MainActivity's
 * scope directly. The plugin's session statistics come from a state flow the test owns. Each test
 * starts the activity as a new user, loads the info system from the server, then runs the
 * trigger's onStart on the main dispatcher and idles the main looper until it finishes. The first
 * test follows a shown popup through its button: the show and the click are recorded and a view
 * intent for the link is started. The second changes the session count between checks, covering
 * the first session and a repeat offer.
 */
package com.garvolor.colorbynumber.ui.dialogs.info_system_popup

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.awaitIdling
import com.garvolor.colorbynumber.data.repository.settings.data_source.IStatisticsLocalDataSource
import com.garvolor.colorbynumber.domain.interactor.IActivityStartupInteractor
import com.garvolor.colorbynumber.domain.interactor.IAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.IAppStartupInteractor
import com.garvolor.colorbynumber.domain.interactor.IAutoShowPopupInteractor
import com.garvolor.colorbynumber.domain.interactor.IImageActionsInteractor
import com.garvolor.colorbynumber.domain.interactor.IInfoSystemPopupTriggerDomainInteractor
import com.garvolor.colorbynumber.domain.interactor.ISplashJobsLauncherInteractor
import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsInteractor
import com.garvolor.colorbynumber.domain.manager.IInfoSystemInteractor
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.colorbynumber.domain.repository.IInfoSystemRepository
import com.garvolor.colorbynumber.idleMainUntil as idleUntil
import com.garvolor.colorbynumber.navigation.screens.InfoSystemPopupScreen
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.startAsNewUser
import com.garvolor.colorbynumber.ui.infosystem.IInfoSystemPopupTriggerInteractor
import com.garvolor.colorbynumber.ui.infosystem.PopupResult
import com.garvolor.colorbynumber.ui.infosystem.SaveableState
import com.garvolor.colorbynumber.ui.main.MainActivity
import com.garvolor.colorbynumber.ui.main.MainActivityInjector
import com.garvolor.network.INativeNetworkApi
import com.garvolor.network.NativeNetworkApi
import com.garvolor.vbplugin.PluginApi
import com.garvolor.vbplugin.domain.core.apis.ICoreAppStateApi
import com.garvolor.vbplugin.domain.core.apis.ICoreNetworkApi
import com.garvolor.vbplugin.domain.core.apis.NetworkStatus
import com.garvolor.vbplugin.domain.core.apis.Statistics
import contentserver.ContentServer
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import toothpick.Scope
import toothpick.Toothpick
import toothpick.config.Module

/**
 * The info-system popup trigger MainActivity's view model holds (the activity scope's one): at a
 * later session's start it opens the content server's start popup, whose button records the click,
 * opens the block's link and closes it; the first session gets none, and a popup allowed one show
 * is not offered again once shown.
 */
@RunWith(RobolectricTestRunner::class)
class InfoSystemPopupTriggerTest {
    /**
     * Started in a field initializer, so each test method, which JUnit runs on its own instance,
     * gets its own server. The plugin host and cdn host properties point at it before
     * startMainActivity binds anything.
     */
    private val server = ContentServer.start(0).also { System.setProperty(PluginApi.HOST_PROPERTY, it.url()); System.setProperty("cdn.host", it.cdnUrl()) }
    /**
     * Bound as the plugin's statistics flow. It starts at two sessions, and tests assign new
     * values between trigger checks.
     */
    private val statistics = MutableStateFlow(Statistics(sessionsCount = 2))

    /**
     * Runs after each test.
     */
    @After
    fun stop() {
        server.close()
        // Cleared so the next test's server addresses are not mixed with this one's.
        System.clearProperty(PluginApi.HOST_PROPERTY); System.clearProperty("cdn.host")
    }

    @Test
    fun laterSessionStartOpensThePopupAndItsButtonOpensTheLinkAndCloses() {
        // Each test starts its own activity and scope.
        val (activity, scope) = startMainActivity()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/colouring"))
        // Registers a handler for the link's view intent in Robolectric's package manager, so the
        // intent resolves when the popup opens it.
        shadowOf(activity.packageManager).addResolveInfoForIntent(link, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" }
        })

        // With sessionsCount 2, the start check reports SHOWN.
        assertEquals(PopupResult.SHOWN, sessionStart(scope))
        // Looked up again on every call because the fragment is added and removed while the test
        // runs.
        fun dialog() = activity.supportFragmentManager.findFragmentByTag(InfoSystemPopupScreen.KEY.value) as? InfoSystemPopupDialog
        // The message text fills in after the dialog is added, so the test waits for non-empty
        // text, not just for the view.
        idleUntil { dialog()?.view?.findViewById<TextView>(R.id.message)?.text?.isNotEmpty() == true }
        assertTrue(dialog()!!.dialog!!.isShowing)
        // The expected texts must match the popup content the content server supplies.
        assertEquals("New pictures are waiting for you.", dialog()!!.requireView().findViewById<TextView>(R.id.message).text)
        val button = dialog()!!.requireView().findViewById<TextView>(R.id.button)
        assertEquals("Have a look", button.text)

        // tapped once the popup's show is recorded (the store's row is rewritten whole per field)
        idleUntil { awaitIdling { shownCount(scope) } == 1 }
        // The show record is already there, so the click comes after the show is stored.
        button.performClick()
        // Both the dismissal and the start of the link's activity happen as posted work, so the
        // test waits for both.
        idleUntil { dialog() == null && shadowOf(activity).peekNextStartedActivity() != null }
        assertNull(dialog())
        // nextStartedActivity takes the intent off Robolectric's queue, while the peek above
        // leaves it there.
        assertEquals(link.data, shadowOf(activity).nextStartedActivity.data)
        // The click is stored under the popup's id and read back from the repository in the
        // activity scope.
        assertTrue(awaitIdling { scope.getInstance(IInfoSystemRepository::class.java).isClickedOnPopup("popup-start") })
    }

    @Test
    fun noPopupInTheFirstSessionAndAShownOnceIsNotOfferedAgain() {
        val (activity, scope) = startMainActivity()
        fun dialog() = activity.supportFragmentManager.findFragmentByTag(InfoSystemPopupScreen.KEY.value) as? InfoSystemPopupDialog

        // With a single session, the check reports NOT_SHOWN.
        statistics.value = Statistics(sessionsCount = 1)
        assertEquals(PopupResult.NOT_SHOWN, sessionStart(scope))

        statistics.value = Statistics(sessionsCount = 2)
        // Raised back to two sessions, the same check now shows the popup.
        assertEquals(PopupResult.SHOWN, sessionStart(scope))
        // Waits for the dialog's view and for the show to be stored, so the last check runs with a
        // shown count of 1.
        idleUntil { dialog()?.view != null && awaitIdling { shownCount(scope) } == 1 }
        // The close button dismisses without the button's action.
        dialog()!!.requireView().findViewById<View>(R.id.close).performClick()
        idleUntil { dialog() == null }
        assertNull(dialog())
        // Closing records no click.
        assertFalse(awaitIdling { scope.getInstance(IInfoSystemRepository::class.java).isClickedOnPopup("popup-start") })

        // Three sessions would qualify, so NOT_SHOWN here comes from the stored show of a popup
        // allowed one show.
        statistics.value = Statistics(sessionsCount = 3)
        assertEquals(PopupResult.NOT_SHOWN, sessionStart(scope))
    }

    /**
     * A suspend read of how often the popup's id was shown; callers wrap it in awaitIdling.
     */
    private suspend fun shownCount(scope: Scope) = scope.getInstance(IInfoSystemRepository::class.java).getCountPopupShown("popup-start")

    /** The trigger's start check, run on the main dispatcher as the app's router expects. */
    private fun sessionStart(scope: Scope): PopupResult? {
        // onStart is reached through SaveableState, so the cast throws if the bound trigger does
        // not implement it.
        val trigger = scope.getInstance(IInfoSystemPopupTriggerInteractor::class.java) as SaveableState
        // Stays null if onStart never calls back.
        var result: PopupResult? = null
        // Dispatchers.Main under Robolectric runs on the main looper, which only advances while
        // the test idles it.
        val job = CoroutineScope(Dispatchers.Main).launch { trigger.onStart { result = it } }
        // Idles the looper until onStart and its callback have run.
        idleUntil { job.isCompleted }
        return result
    }

    /**
     * Binds this test's doubles, starts MainActivity as a new user, and loads the info system in
     * the activity's scope, in that order.
     */
    private fun startMainActivity(): Pair<MainActivity, Scope> {
        val app = RuntimeEnvironment.getApplication() as App
        // collaborators whose implementations are not in the build (or not bound here) yet; the
        // plugin's session counter is the test's
        app.appScope.installTestModules(Module().apply {
            // Each listed class gets an inert proxy.
            listOf(
                IActivityStartupInteractor::class.java, IAppStartupInteractor::class.java,
                ISplashJobsLauncherInteractor::class.java, IImageActionsInteractor::class.java,
                IAnalyticsInteractor::class.java, IUserBenefitsInteractor::class.java,
                IImageRepository::class.java, IStatisticsLocalDataSource::class.java,
                IAutoShowPopupInteractor::class.java,
                // the gallery's auto-show chain checks the session's start through it: the test's own check only
                IInfoSystemPopupTriggerDomainInteractor::class.java,
            ).forEach { @Suppress("UNCHECKED_CAST") bind(it as Class<Any>).toInstance(inert(it)) }
            // The trigger reads session counts from this flow, so assignments to statistics reach
            // its next check.
            bind(ICoreAppStateApi::class.java).toInstance(object : ICoreAppStateApi {
                override val statisticsFlow = statistics
            })
            bind(ICoreNetworkApi::class.java).toInstance(object : ICoreNetworkApi {
                // Reads the host the server's initializer set, with an empty string if the
                // property is missing.
                override fun getHost(): String = System.getProperty(PluginApi.HOST_PROPERTY, "")
                // The network status is Online for the whole test.
                override val networkStatusFlow = MutableStateFlow(NetworkStatus.Online)
            })
            // The real native network client, so requests reach the local content server.
            bind(INativeNetworkApi::class.java).toInstance(NativeNetworkApi())
        })
        // the consent notice agreed first: left open, it shows over the popup, and the popup's close
        // (the router's Back, which dismisses the top dialog) closed the notice instead
        val activity = startAsNewUser()
        // Same scope name as MainActivity's injector uses, so this is the activity's own scope.
        val scope = Toothpick.openScope("${MainActivityInjector.MainActivityNode.name}_${activity.hashCode()}")
        // the info system as the app's reload loads it from the content server
        awaitIdling { scope.getInstance(IInfoSystemInteractor::class.java).loadInfoSystem().getOrThrow() }
        // The activity is returned with its scope because tests query both.
        return activity to scope
    }

    /** Answers false to Boolean questions, an empty flow to flows, and Unit otherwise. */
    private fun inert(type: Class<*>): Any = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, m, args ->
        when {
            // Unlike GameDialogsApp.inert, this one has no answer hook and no case for suspending
            // members, so a suspending call returns at once with whichever value below matches.
            m.name == "equals" -> proxy === args?.get(0)
            m.name == "hashCode" -> System.identityHashCode(proxy)
            m.name == "toString" -> "inert ${type.simpleName}"
            m.returnType == java.lang.Boolean.TYPE || m.name == "isPremium" -> false
            // SharedFlow is tested before Flow because it is a Flow too.
            kotlinx.coroutines.flow.SharedFlow::class.java.isAssignableFrom(m.returnType) -> MutableSharedFlow<Any>()
            Flow::class.java.isAssignableFrom(m.returnType) -> emptyFlow<Any>()
            else -> Unit
        }
    }
}
