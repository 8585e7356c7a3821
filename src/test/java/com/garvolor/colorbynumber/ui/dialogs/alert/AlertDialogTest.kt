/*
 * Provides AlertDialogHost, an activity built on BaseFragmentActivity that the alert tests route
 * dialogs into, and checks both buttons of a two-button alert opened through
 * FragmentRouter.openAlert. The host builds its scope from proxies made by fake. Only the
 * IPopupInteractor proxy reacts: it appends the action of each invokeAction call to the shared
 * invoked list, so that list is the test's record of what the buttons ran. The test binds
 * IsBaselineProfileLaunch before building the host, attaches a FragmentNavigator to the global
 * NavigatorHolder, then opens the alert twice, pressing cancel first and then the positive button.
 */
package com.garvolor.colorbynumber.ui.dialogs.alert

import android.content.DialogInterface
import android.os.Bundle
import android.os.Looper
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.data.popup.PopupAction
import com.garvolor.colorbynumber.di.GlobalNavigation
import com.garvolor.colorbynumber.domain.interactor.IAppStartupInteractor
import com.garvolor.colorbynumber.domain.interactor.IPopupInteractor
import com.garvolor.colorbynumber.domain.interactor.IScreenNavigationHandler
import com.garvolor.colorbynumber.domain.model.IsBaselineProfileLaunch
import com.garvolor.colorbynumber.domain.model.alert.AlertButton
import com.garvolor.colorbynumber.domain.model.alert.AlertMessage
import com.garvolor.colorbynumber.domain.model.alert.NegativeAlertButton
import com.garvolor.colorbynumber.navigation.FragmentNavigator
import com.garvolor.colorbynumber.navigation.FragmentRouter
import com.garvolor.colorbynumber.navigation.screens.AlertDialogScreen
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.core.BaseFragmentActivity
import com.garvolor.colorbynumber.ui.core.GameStartNode
import com.garvolor.colorbynumber.utils.IScreenTrackerUi
import com.garvolor.common.coroutines.IModuleScope
import com.garvolor.common.mvvm.base.scope.NodeName
import com.garvolor.common.mvvm.base.view_model.IViewModelScopeProvider
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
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
import toothpick.Scope
import toothpick.config.Module

/** Plain stand-in of an interface: records calls of [onCall], answers defaults. */
private inline fun <reified T> fake(crossinline onCall: (String, Array<Any?>) -> Unit = { _, _ -> }): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args ->
        onCall(m.name, args ?: emptyArray())
        // Every call is first reported to onCall, with an empty array when the method takes no
        // arguments; then boolean returns give false, int returns give 0, and all others give
        // null.
        when (m.returnType) { java.lang.Boolean.TYPE -> false; Integer.TYPE -> 0; else -> null }
    } as T

/** A NEW-generation host under the app's scope; its popup interactor records the actions run. */
class AlertDialogHost : BaseFragmentActivity() {
    override val nodeName: NodeName = GameStartNode.TUTORIAL_LIKES
    override fun getLayoutResId() = R.layout.activity_main
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate, so the layout inflated there and the
        // AppCompat alert dialogs shown later resolve their attributes from it.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
    }
    override fun onScopeCreated(scope: Scope) {
        // A view-model scope provider whose scope is the IModuleScope already held by the host's
        // scope; it is handed to InjectsBase below.
        val vmScope = object : IViewModelScopeProvider { override val viewModelScope = scope.getInstance(IModuleScope::class.java) }
        scope.installModules(object : Module() { init {
            bind(IAppStartupInteractor::class.java).toInstance(fake())
            bind(IScreenNavigationHandler::class.java).toInstance(fake())
            // The first argument of invokeAction is taken as the PopupAction that ran; any other
            // method of the interactor is ignored and answers a default.
            bind(IPopupInteractor::class.java).toInstance(fake { name, a -> if (name == "invokeAction") invoked += a[0] as PopupAction })
            bind(BaseFragmentActivity.InjectsBase::class.java).toInstance(BaseFragmentActivity.InjectsBase(fake(), fake(), vmScope, fake(), fake()))
        } })
    }
    override fun onScopeReady(scope: Scope) {}

    companion object {
        /**
         * Shared by every host instance and by AlertDialogFromScreensTest, and never cleared here,
         * so each test clears it before use.
         */
        val invoked = mutableListOf<PopupAction>()
    }
}

/** The alert through the app router: a negative button without an action runs nothing; the positive one runs its action. */
@RunWith(RobolectricTestRunner::class)
class AlertDialogTest {

    /**
     * Opens the settings-permission alert, with SETTINGS running PermissionAction.Settings and
     * COMMON_CANCEL running no action. It idles the looper so the fragment and its dialog come up,
     * then returns the dialog found under AlertDialogScreen's key.
     */
    private fun open(activity: AlertDialogHost, router: FragmentRouter): androidx.appcompat.app.AlertDialog {
        runBlocking {
            router.openAlert(AlertMessage.MESSAGE_SETTINGS_PERMISSION, AlertButton.SETTINGS, PopupAction.PermissionAction.Settings, NegativeAlertButton.COMMON_CANCEL, null)
        }
        shadowOf(Looper.getMainLooper()).idle()
        val routed = activity.supportFragmentManager.findFragmentByTag(AlertDialogScreen.KEY.value) as AlertDialog
        return routed.dialog as androidx.appcompat.app.AlertDialog
    }

    @Test
    fun alertButtonsRunTheirPopupActions() {
        val app = RuntimeEnvironment.getApplication() as App
        AlertDialogHost.invoked.clear()
        // Bound in the app scope before the activity is built, as showOk does in the other test.
        app.appScope.installModules(object : Module() { init { bind(IsBaselineProfileLaunch::class.java).toInstance(IsBaselineProfileLaunch(false)) } })
        val activity = Robolectric.buildActivity(AlertDialogHost::class.java).setup().get()
        val holder = app.appScope.getInstance(NavigatorHolder::class.java, GlobalNavigation::class.java.name)
        // From here on, the router's commands reach this activity's fragment manager and place
        // screens into R.id.container.
        holder.setNavigator(FragmentNavigator(activity, activity.supportFragmentManager, R.id.container, fake<IScreenTrackerUi>(), fake()))
        val router = app.appScope.getInstance(FragmentRouter::class.java)

        val first = open(activity, router)
        assertTrue(first.isShowing)
        // Cancel has no action, so after the click the dialog is gone and invoked must still be
        // empty.
        first.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(first.isShowing)
        assertEquals(emptyList<PopupAction>(), AlertDialogHost.invoked)

        // A fresh alert is opened for the positive button, because the first one was dismissed.
        open(activity, router).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<PopupAction>(PopupAction.PermissionAction.Settings), AlertDialogHost.invoked)
        // Detaches the navigator from the app-wide holder so later tests can attach their own.
        holder.removeNavigator()
    }
}
