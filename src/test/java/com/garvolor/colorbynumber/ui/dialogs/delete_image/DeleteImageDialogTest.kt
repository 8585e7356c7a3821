/*
 * Routes the delete-image dialog through FragmentRouter into DeleteDialogHost under Robolectric.
 * It checks that the dialog shows, that its scope hangs under the host's scope, and that its
 * positive button confirms deletion of the id the dialog was opened with. The host installs
 * proxies made by fake into its scope. The IImageActionsInteractor proxy records confirmations
 * into the shared deleted list, which the test compares with the id passed to the router. The test
 * attaches a FragmentNavigator to the app-wide NavigatorHolder before routing and removes it at
 * the end.
 */
package com.garvolor.colorbynumber.ui.dialogs.delete_image

import android.content.DialogInterface
import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.di.GlobalNavigation
import com.garvolor.colorbynumber.domain.interactor.IAppStartupInteractor
import com.garvolor.colorbynumber.domain.interactor.IImageActionsInteractor
import com.garvolor.colorbynumber.domain.interactor.IScreenNavigationHandler
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.IsBaselineProfileLaunch
import com.garvolor.colorbynumber.navigation.FragmentNavigator
import com.garvolor.colorbynumber.navigation.FragmentRouter
import com.garvolor.colorbynumber.navigation.screens.DeleteImageDialogScreen
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.core.BaseFragmentActivity
import com.garvolor.colorbynumber.ui.core.GameStartNode
import com.garvolor.colorbynumber.utils.IScreenTrackerUi
import com.garvolor.common.mvvm.base.scope.NodeName
import com.garvolor.common.mvvm.base.view_model.IViewModelScopeProvider
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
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

/** Plain stand-in of an interface: records calls of [onCall], answers defaults; startup runs its callback. */
private inline fun <reified T> fake(crossinline onCall: (String, Array<Any?>) -> Unit = { _, _ -> }): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args ->
        val a = args ?: emptyArray()
        // Each call is reported before any answer is given, so onCall sees it even for methods
        // that return a value.
        onCall(m.name, a)
        // addOnPluginInitDone runs its callback at once, inside the call, so code waiting on
        // plugin initialisation goes on without being signalled later.
        if (m.name == "addOnPluginInitDone") @Suppress("UNCHECKED_CAST") (a[0] as () -> Unit)()
        // Boolean returns give false, int returns give 0, and all other returns give null.
        when (m.returnType) { java.lang.Boolean.TYPE -> false; Integer.TYPE -> 0; else -> null }
    } as T

/** The NEW-generation host: a BaseFragmentActivity under the app's scope, with its own stand-ins. */
class DeleteDialogHost : BaseFragmentActivity() {
    override val nodeName: NodeName = GameStartNode.TUTORIAL_LIKES
    override fun getLayoutResId() = R.layout.activity_main
    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, which inflates the layout, as in AlertDialogHost.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
    }
    override fun onScopeCreated(scope: Scope) {
        // The IModuleScope from this scope becomes the view-model scope passed to InjectsBase.
        val vmScope = object : IViewModelScopeProvider { override val viewModelScope = scope.getInstance(com.garvolor.common.coroutines.IModuleScope::class.java) }
        scope.installModules(object : Module() { init {
            bind(IAppStartupInteractor::class.java).toInstance(fake())
            bind(IScreenNavigationHandler::class.java).toInstance(fake())
            // A method whose name starts with onDeleteImageConfirmed counts as a deletion; its
            // first argument is read as a raw Long and wrapped in ImageId, so the list compares by
            // that value.
            bind(IImageActionsInteractor::class.java).toInstance(fake { name, a -> if (name.startsWith("onDeleteImageConfirmed")) deleted += ImageId(a[0] as Long) })
            bind(BaseFragmentActivity.InjectsBase::class.java).toInstance(BaseFragmentActivity.InjectsBase(fake(), fake(), vmScope, fake(), fake()))
        } })
    }
    override fun onScopeReady(scope: Scope) {}

    companion object {
        /**
         * Shared across instances and never cleared in this file, so the single assertion below
         * expects it to start empty.
         */
        val deleted = mutableListOf<ImageId>()
    }
}

/** The delete dialog: the app router's key reaches it; shown, its yes button deletes that picture. */
@RunWith(RobolectricTestRunner::class)
class DeleteImageDialogTest {

    @Test
    fun openDeleteImageDialogShowsItAndYesDeletesThePicture() {
        val app = RuntimeEnvironment.getApplication() as App
        // Bound by the app's start in the program; the activity base reads it before its own modules.
        app.appScope.installModules(object : Module() { init { bind(IsBaselineProfileLaunch::class.java).toInstance(IsBaselineProfileLaunch(false)) } })
        // setup() takes the host through create, start and resume, so onScopeCreated has installed
        // its bindings before the router is used.
        val activity = Robolectric.buildActivity(DeleteDialogHost::class.java).setup().get()
        val holder = app.appScope.getInstance(NavigatorHolder::class.java, GlobalNavigation::class.java.name)
        holder.setNavigator(FragmentNavigator(activity, activity.supportFragmentManager, R.id.container, fake<IScreenTrackerUi>(), fake()))

        // Uses id 7 and the first GameSource constant; runBlocking waits for the suspending call,
        // and the idle on the next line lets the fragment transaction and the dialog's showing
        // run.
        runBlocking { app.appScope.getInstance(FragmentRouter::class.java).openDeleteImageDialog(7L, GameSource.values().first()) }
        shadowOf(Looper.getMainLooper()).idle()

        // The router's key reaches the dialog fragment, its scope opened under the activity's.
        val routed = activity.supportFragmentManager.findFragmentByTag(DeleteImageDialogScreen.KEY.value) as DeleteImageDialog
        // The parent scope's name begins with the host's node name, TUTORIAL_LIKES, which ties the
        // dialog's scope to this activity.
        assertTrue(routed.scope!!.parentScope.name.toString().startsWith(GameStartNode.TUTORIAL_LIKES.name))

        // A dialog screen is shown as a dialog.
        val alert = routed.dialog as AlertDialog
        assertTrue(alert.isShowing)
        // Positive is the yes button; its click reaches onDeleteImageConfirmed once the looper is
        // idled.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Exactly one confirmation, for id 7: a repeated call or a different id changes the list.
        assertEquals(listOf(ImageId(7)), DeleteDialogHost.deleted)
        holder.removeNavigator()
    }
}
