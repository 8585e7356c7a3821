/*
 * Opens the how-to-play dialog through the app's FragmentRouter and closes it with its done
 * button. A FragmentNavigator is hosted on DeleteDialogHost and registered in the settings
 * navigation holder, so the router's commands reach that activity's fragment manager. The main
 * looper is idled after each step because the fragment transactions and the dismissal run as
 * posted main-thread work. The navigator is detached at the end.
 */
package com.garvolor.colorbynumber.ui.dialogs.how_to_play

import android.os.Looper
import android.view.View
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.di.SettingsNavigation
import com.garvolor.colorbynumber.domain.interactor.IScreenNavigationHandler
import com.garvolor.colorbynumber.domain.model.IsBaselineProfileLaunch
import com.garvolor.colorbynumber.navigation.FragmentNavigator
import com.garvolor.colorbynumber.navigation.FragmentRouter
import com.garvolor.colorbynumber.navigation.screens.HowToPlayScreen
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.dialogs.delete_image.DeleteDialogHost
import com.garvolor.colorbynumber.utils.IScreenTrackerUi
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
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
 * A proxy that answers every call with null, for collaborators the navigator needs but this test
 * never exercises.
 */
private inline fun <reified T> fake(): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

/** The how-to-play dialog: the router's call shows it as a dialog with its module's scope; done closes it. */
@RunWith(RobolectricTestRunner::class)
class HowToPlayDialogModuleTest {

    @Test
    fun openHowToPlayShowsTheDialogAndDoneClosesIt() {
        val app = RuntimeEnvironment.getApplication() as App
        // Bound before the host activity is built.
        app.appScope.installModules(object : Module() { init { bind(IsBaselineProfileLaunch::class.java).toInstance(IsBaselineProfileLaunch(false)) } })
        val activity = Robolectric.buildActivity(DeleteDialogHost::class.java).setup().get()
        val fm = activity.supportFragmentManager
        // The holder is qualified by the SettingsNavigation name; the router's commands go to the
        // navigator held there.
        val holder = app.appScope.getInstance(NavigatorHolder::class.java, SettingsNavigation::class.java.name)
        // Screens are placed in R.id.container of the host's own fragment manager.
        holder.setNavigator(FragmentNavigator(activity, fm, R.id.container, fake<IScreenTrackerUi>(), fake<IScreenNavigationHandler>()))
        val router = app.appScope.getInstance(FragmentRouter::class.java)

        // The route is a suspend call, so runBlocking waits for it on the test's thread.
        runBlocking { router.openHowToPlayDialogScreen() }
        shadowOf(Looper.getMainLooper()).idle()
        // The cast throws if nothing is under the key or it is another type, which fails the test.
        val dialog = fm.findFragmentByTag(HowToPlayScreen.KEY.value) as HowToPlayDialog
        assertTrue(dialog.dialog!!.isShowing)

        // The done view is looked up in the dialog window, not the fragment's view.
        dialog.dialog!!.findViewById<View>(R.id.done).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // A null lookup means the dismissal removed the fragment.
        assertNull(fm.findFragmentByTag(HowToPlayScreen.KEY.value))
        // Detaches the navigator so later router commands are not applied to this activity.
        holder.removeNavigator()
    }
}
