/*
 * Opens alerts through the app-scope FragmentRouter, the way the completed screen and the game end
 * do, into an AlertDialogHost under Robolectric. It then checks what each alert shows and what its
 * positive button runs. Each test goes through showOk, which binds IsBaselineProfileLaunch, builds
 * the host, points the global NavigatorHolder at a FragmentNavigator over it, runs the given
 * router call and idles the main looper. showOk then hands the routed AlertDialog to
 * assertOkOnlyRunsItsAction. The recorded actions live in AlertDialogHost.invoked, a list shared
 * by all hosts, so it is cleared before each opening and again after each test, together with the
 * navigator.
 */
package com.garvolor.colorbynumber.ui.dialogs.alert

import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.data.popup.PopupAction
import com.garvolor.colorbynumber.data.repository.parcelize.data_source.ParcelizeDataSource
import com.garvolor.colorbynumber.di.GlobalNavigation
import com.garvolor.colorbynumber.domain.model.IsBaselineProfileLaunch
import com.garvolor.colorbynumber.domain.model.alert.AlertButton
import com.garvolor.colorbynumber.domain.model.alert.AlertMessage
import com.garvolor.colorbynumber.navigation.FragmentNavigator
import com.garvolor.colorbynumber.navigation.FragmentRouter
import com.garvolor.colorbynumber.navigation.screens.AlertDialogScreen
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.utils.IScreenTrackerUi
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * The alerts the completed screen and the game end open after a save, through the app's router:
 * the message with a single OK (no negative button), added over the screen below; OK runs the
 * popup action it was given and closes the alert.
 */
@RunWith(RobolectricTestRunner::class)
class AlertDialogFromScreensTest {
    /**
     * The Application that Robolectric made for this test, cast to App to reach its appScope.
     */
    private val app = RuntimeEnvironment.getApplication() as App
    private val holder: NavigatorHolder = app.appScope.getInstance(NavigatorHolder::class.java, GlobalNavigation::class.java.name)

    /**
     * Runs after each test, pass or fail: the holder is app-wide, so without this it would keep a
     * navigator over the finished activity, and invoked would carry this test's actions into the
     * next test.
     */
    @After
    fun detach() {
        holder.removeNavigator()
        AlertDialogHost.invoked.clear()
    }

    private fun showOk(open: suspend FragmentRouter.() -> Unit): Pair<AlertDialogHost, androidx.appcompat.app.AlertDialog> {
        AlertDialogHost.invoked.clear()
        app.appScope.installModules(object : Module() { init { bind(IsBaselineProfileLaunch::class.java).toInstance(IsBaselineProfileLaunch(false)) } })
        val activity = Robolectric.buildActivity(AlertDialogHost::class.java).setup().get()
        // The navigator places screens into R.id.container; the two proxies made by fake answer
        // every call with a default and do nothing else.
        holder.setNavigator(FragmentNavigator(activity, activity.supportFragmentManager, R.id.container, fake<IScreenTrackerUi>(), fake()))
        // runBlocking waits for the suspending router call; the fragment transaction that call
        // causes runs only once the main looper is idled on the next line.
        runBlocking { app.appScope.getInstance(FragmentRouter::class.java).open() }
        shadowOf(Looper.getMainLooper()).idle()
        // The routed fragment is found with its screen key as tag; if the tag is absent or holds
        // another type, the cast throws and the test fails here.
        val routed = activity.supportFragmentManager.findFragmentByTag(AlertDialogScreen.KEY.value) as AlertDialog
        return activity to routed.dialog as androidx.appcompat.app.AlertDialog
    }

    private fun assertOkOnlyRunsItsAction(dialog: androidx.appcompat.app.AlertDialog, message: String) {
        assertTrue(dialog.isShowing)
        assertEquals(message, dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // AlertDialog keeps a negative Button even when none was set, only hidden, so getButton is
        // non-null and isShown tells whether a negative button was given.
        assertFalse(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isShown)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        // Exactly one action, the one passed to the router: a second run, or a different action,
        // changes the list.
        assertEquals(listOf<PopupAction>(ParcelizeDataSource.CommonOk), AlertDialogHost.invoked)
    }

    @Test
    fun completedScreenSaveAlert() {
        val (activity, dialog) = showOk {
            openAlertDialogFromCompleted(AlertMessage.IMAGE_SAVED_TO_GALLERY, AlertButton.COMMON_OK, ParcelizeDataSource.CommonOk)
        }
        assertOkOnlyRunsItsAction(dialog, activity.getString(R.string.view_completed_image_saved_message))
    }

    @Test
    fun gameEndSaveFailedAlert() {
        val (activity, dialog) = showOk {
            openAlertDialogFromGameEnd(AlertMessage.BASE_ERROR, AlertButton.COMMON_OK, ParcelizeDataSource.CommonOk)
        }
        assertOkOnlyRunsItsAction(dialog, activity.getString(R.string.base_error_message))
    }

    /**
     * Proxy over T's interface: boolean returns give false, int returns give 0, and all other
     * calls, equals, hashCode and toString among them, give null.
     */
    private inline fun <reified T> fake(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
            when (m.returnType) { java.lang.Boolean.TYPE -> false; Integer.TYPE -> 0; else -> null }
        } as T
}
