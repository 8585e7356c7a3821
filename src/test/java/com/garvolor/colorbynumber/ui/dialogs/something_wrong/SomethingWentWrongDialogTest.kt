/*
 * Checks the something-went-wrong dialog through both routes that open it, with each routing call
 * launched on the main dispatcher. A @Before step installs the baseline-profile flag, clears the
 * host's shared record of invoked actions, builds an AlertDialogHost and attaches a
 * FragmentNavigator to the global holder. Each test then opens the dialog, waits for it to show,
 * clicks retry, and waits until the fragment is gone and an action is recorded. The record must be
 * cleared before the activity starts, because it is held on the class, not on one activity.
 */
package com.garvolor.colorbynumber.ui.dialogs.something_wrong

import com.garvolor.colorbynumber.idleMainUntil as idleUntil
import android.os.Looper
import android.view.View
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.data.popup.ImageLoadingRetryFromSomethingWentWrongAction
import com.garvolor.colorbynumber.data.popup.PremiumSomethingWrongPopupAction
import com.garvolor.colorbynumber.di.GlobalNavigation
import com.garvolor.colorbynumber.domain.exception.SomethingWentWrongException
import com.garvolor.colorbynumber.domain.interactor.IPopupInteractor
import com.garvolor.colorbynumber.domain.interactor.game_start_popup_libgdx.ErrorState
import com.garvolor.colorbynumber.domain.model.IsBaselineProfileLaunch
import com.garvolor.colorbynumber.domain.model.Origin
import com.garvolor.colorbynumber.domain.model.PremiumPopupSource
import com.garvolor.colorbynumber.navigation.FragmentNavigator
import com.garvolor.colorbynumber.navigation.FragmentRouter
import com.garvolor.colorbynumber.navigation.screens.SomethingWentWrongScreen
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.dialogs.alert.AlertDialogHost
import com.garvolor.colorbynumber.ui.game_start_popup_libgdx.GameStartPopupLibgdxFragmentRouter
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.terrakok.cicerone.NavigatorHolder
import toothpick.config.Module

/**
 * The something-went-wrong dialog on its two routes: the game start popup's load error of that
 * type and the premium dialog's purchase error. Its retry closes it and posts the retry action
 * (recorded by the host's popup interactor).
 */
@RunWith(RobolectricTestRunner::class)
class SomethingWentWrongDialogTest {

    private lateinit var app: App
    private lateinit var activity: AlertDialogHost
    private lateinit var holder: NavigatorHolder

    @Before
    fun openHost() {
        app = RuntimeEnvironment.getApplication() as App
        app.appScope.installModules(object : Module() { init { bind(IsBaselineProfileLaunch::class.java).toInstance(IsBaselineProfileLaunch(false)) } })
        // invoked is read through the class itself, so entries left by an earlier test would
        // otherwise make single() fail.
        AlertDialogHost.invoked.clear()
        activity = Robolectric.buildActivity(AlertDialogHost::class.java).setup().get()
        holder = app.appScope.getInstance(NavigatorHolder::class.java, GlobalNavigation::class.java.name)
        // The two fake() calls take their interface types from FragmentNavigator's parameters.
        holder.setNavigator(FragmentNavigator(activity, activity.supportFragmentManager, R.id.container, fake(), fake()))
    }

    @Test
    fun gameStartLoadErrorOpensSomethingWentWrongAndRetryClosesIt() {
        // The router gets the app's real FragmentRouter and popup interactor; its six other
        // dependencies are null-answering proxies.
        val router = GameStartPopupLibgdxFragmentRouter(
            app.appScope.getInstance(FragmentRouter::class.java), app.appScope.getInstance(IPopupInteractor::class.java), fake(), fake(), fake(), fake(), fake(), fake(),
        )
        // A load error wrapping SomethingWentWrongException is the case expected to open this
        // dialog.
        onMain { router.openErrorPopup(ErrorState(SomethingWentWrongException(RuntimeException("load failed")))) }

        retryAndCheckClosed()
        // single() fails unless exactly one action was recorded; retrying a load error is expected
        // to post ImageLoadingRetryFromSomethingWentWrongAction.
        assertTrue(AlertDialogHost.invoked.single() is ImageLoadingRetryFromSomethingWentWrongAction)
        holder.removeNavigator()
    }

    @Test
    fun premiumPurchaseErrorOpensSomethingWentWrongAndRetryClosesIt() {
        val popup = app.appScope.getInstance(IPopupInteractor::class.java)
        val router = app.appScope.getInstance(FragmentRouter::class.java)
        onMain {
            // The retry and close actions come from the popup interactor; the retry action carries
            // the source and origin checked below.
            router.showPurchaseError(
                popup.subscribePremiumRetryFromSomethingWentWrong(PremiumPopupSource.Settings, Origin.REMOVE_ADS),
                popup.subscribePremiumCloseFromSomethingWentWrong(),
            )
        }

        retryAndCheckClosed()
        val retry = AlertDialogHost.invoked.single() as PremiumSomethingWrongPopupAction
        // Comparing the two fields as one pair checks both in a single assertion.
        assertEquals(PremiumPopupSource.Settings to Origin.REMOVE_ADS, retry.source to retry.origin)
        holder.removeNavigator()
    }

    private fun retryAndCheckClosed() {
        // Re-queried on every call because the fragment is removed on retry; the as? cast turns a
        // missing fragment into null.
        fun dialog() = activity.supportFragmentManager.findFragmentByTag(SomethingWentWrongScreen.KEY.value) as? SomethingWentWrongDialog
        // Waits for the dialog's window to be showing, since routing and the fragment's own dialog
        // creation run through queued looper work.
        idleUntil { dialog()?.dialog?.isShowing == true }
        assertTrue(dialog()!!.dialog!!.isShowing)
        dialog()!!.dialog!!.findViewById<View>(R.id.retry).performClick()
        // The test waits for both the removal and the recorded action before it checks either.
        idleUntil { dialog() == null && AlertDialogHost.invoked.isNotEmpty() }
        assertNull(dialog())
    }

    /** Runs a routing call on the main dispatcher without blocking the looper, then idles until it is done. */
    private fun onMain(block: suspend () -> Unit) {
        // A new scope is created for each call and never cancelled; the assertion after the wait
        // fails if the block has not finished.
        val job = CoroutineScope(Dispatchers.Main).launch { block() }
        idleUntil { job.isCompleted }
        assertTrue(job.isCompleted)
    }

    /**
     * Same null-answering proxy as the restore test's helper: every call returns null, so a member
     * returning a primitive would throw when its result is unboxed.
     */
    private inline fun <reified T> fake(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T
}
