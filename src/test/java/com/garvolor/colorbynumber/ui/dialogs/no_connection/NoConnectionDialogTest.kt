/*
 * Builds GameStartPopupLibgdxFragmentRouter from the app's FragmentRouter and IPopupInteractor,
 * with null-answering fakes for its six other collaborators. A FragmentNavigator is hosted on
 * AlertDialogHost under the global navigation holder. The router is given an error state wrapping
 * an IOException, and the test waits until routing has finished and the no-connection dialog is
 * showing. Clicking retry must then remove the dialog and leave exactly one action recorded by the
 * host, an ImageLoadingRetryFromNoConnectionAction.
 */
package com.garvolor.colorbynumber.ui.dialogs.no_connection

import com.garvolor.colorbynumber.idleMainUntil as idleUntil
import android.os.Looper
import android.view.View
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.data.popup.ImageLoadingRetryFromNoConnectionAction
import com.garvolor.colorbynumber.di.GlobalNavigation
import com.garvolor.colorbynumber.domain.interactor.IPopupInteractor
import com.garvolor.colorbynumber.domain.interactor.game_start_popup_libgdx.ErrorState
import com.garvolor.colorbynumber.domain.model.IsBaselineProfileLaunch
import com.garvolor.colorbynumber.navigation.FragmentNavigator
import com.garvolor.colorbynumber.navigation.FragmentRouter
import com.garvolor.colorbynumber.navigation.screens.NoConnectionDialogKey
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.dialogs.alert.AlertDialogHost
import com.garvolor.colorbynumber.ui.game_start_popup_libgdx.GameStartPopupLibgdxFragmentRouter
import java.io.IOException
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.terrakok.cicerone.NavigatorHolder
import toothpick.config.Module

/**
 * A game start load error that is not a something-went-wrong one opens the no-connection dialog
 * with its retry button; retry closes it and posts the image loading retry the popup listens for
 * (recorded by the host's popup interactor).
 */
@RunWith(RobolectricTestRunner::class)
class NoConnectionDialogTest {

    @Test
    fun gameStartLoadErrorOpensNoConnectionAndRetryClosesIt() {
        val app = RuntimeEnvironment.getApplication() as App
        // Bound before the host activity is built.
        app.appScope.installModules(object : Module() { init { bind(IsBaselineProfileLaunch::class.java).toInstance(IsBaselineProfileLaunch(false)) } })
        // invoked is reached statically, so it is cleared before the host starts; otherwise it can
        // still hold actions from earlier tests.
        AlertDialogHost.invoked.clear()
        val activity = Robolectric.buildActivity(AlertDialogHost::class.java).setup().get()
        // Unlike the how-to-play test, this uses the holder named by GlobalNavigation.
        val holder = app.appScope.getInstance(NavigatorHolder::class.java, GlobalNavigation::class.java.name)
        holder.setNavigator(FragmentNavigator(activity, activity.supportFragmentManager, R.id.container, fake(), fake()))
        // Arguments are positional: only the first two are real, and the rest answer every call
        // with null.
        val router = GameStartPopupLibgdxFragmentRouter(
            app.appScope.getInstance(FragmentRouter::class.java), app.appScope.getInstance(IPopupInteractor::class.java), fake(), fake(), fake(), fake(), fake(), fake(),
        )

        // routed on the main dispatcher without blocking the looper
        val job = CoroutineScope(Dispatchers.Main).launch { router.openErrorPopup(ErrorState(IOException("offline"))) }
        // Looked up again each time because the dialog is added and then removed.
        fun dialog() = activity.supportFragmentManager.findFragmentByTag(NoConnectionDialogKey.KEY.value) as? NoConnectionDialog
        // Waits for both the routing coroutine's end and the dialog's showing.
        idleUntil { job.isCompleted && dialog()?.dialog?.isShowing == true }
        val retry = dialog()!!.dialog!!.findViewById<View>(R.id.retry)
        // The retry button must be visible for this error.
        assertEquals(View.VISIBLE, retry.visibility)

        retry.performClick()
        // The dismissal and the recorded action arrive as separate posted work, so both are
        // awaited.
        idleUntil { dialog() == null && AlertDialogHost.invoked.isNotEmpty() }
        assertNull(dialog())
        // single() throws unless exactly one action was recorded.
        assertTrue(AlertDialogHost.invoked.single() is ImageLoadingRetryFromNoConnectionAction)
        // Detaches the navigator from the holder.
        holder.removeNavigator()
    }

    /**
     * Answers every call with null.
     */
    private inline fun <reified T> fake(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T
}
