/*
 * Drives a restore-purchase run end to end against the app's own dependency scope, then checks the
 * dialog that reports it. The test binds a baseline-profile flag, builds a host activity, attaches
 * a FragmentNavigator to the global NavigatorHolder so routing commands land in that activity, and
 * initialises billing. It then asks the subscription interactor to restore, routes to the restore
 * dialog and reads its message text, in that order.
 */
package com.garvolor.colorbynumber.ui.dialogs.restore_purchase

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.di.GlobalNavigation
import com.garvolor.colorbynumber.domain.interactor.IScreenNavigationHandler
import com.garvolor.colorbynumber.domain.interactor.subscription.ISubscriptionInteractor
import com.garvolor.colorbynumber.domain.model.IsBaselineProfileLaunch
import com.garvolor.colorbynumber.domain.model.billing.RestoreResult
import com.garvolor.colorbynumber.domain.model.purchase.RestorePurchaseState
import com.garvolor.colorbynumber.domain.repository.IBillingRepository
import com.garvolor.colorbynumber.navigation.FragmentNavigator
import com.garvolor.colorbynumber.navigation.FragmentRouter
import com.garvolor.colorbynumber.navigation.screens.RestorePurchaseDialogScreen
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.dialogs.delete_image.DeleteDialogHost
import com.garvolor.colorbynumber.utils.IScreenTrackerUi
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.terrakok.cicerone.NavigatorHolder
import toothpick.config.Module

/**
 * Builds a JDK dynamic proxy for interface T whose handler answers null to every call, equals,
 * hashCode and toString included; a member with a primitive return type would throw
 * NullPointerException, since null cannot be unboxed.
 */
private inline fun <reified T> fake(): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

/** Restore purchases with an unpaid store: nothing is restored and the dialog says so. */
@RunWith(RobolectricTestRunner::class)
class RestorePurchaseDialogTest {

    @Test
    fun unpaidStoreRestoresNothingAndTheDialogSaysSo() {
        val app = RuntimeEnvironment.getApplication() as App
        // Bound before the activity is built, so anything injected during setup sees a
        // non-baseline-profile launch.
        app.appScope.installModules(object : Module() { init {
            bind(IsBaselineProfileLaunch::class.java).toInstance(IsBaselineProfileLaunch(false))
        } })
        // setup() takes the activity through create, start and resume, so its container view
        // exists before any screen is routed into it.
        val activity = Robolectric.buildActivity(DeleteDialogHost::class.java).setup().get()
        val holder = app.appScope.getInstance(NavigatorHolder::class.java, GlobalNavigation::class.java.name)
        // Screens routed through the global navigation go into R.id.container of this activity;
        // the screen tracker and navigation handler are null-answering proxies.
        holder.setNavigator(FragmentNavigator(activity, activity.supportFragmentManager, R.id.container, fake<IScreenTrackerUi>(), fake<IScreenNavigationHandler>()))
        runBlocking { app.appScope.getInstance(IBillingRepository::class.java).initBilling() }

        // The test expects the restore to report NothingToRestore, the case that matches an unpaid
        // store.
        val result = runBlocking { app.appScope.getInstance(ISubscriptionInteractor::class.java).restorePurchase() }
        assertEquals(RestoreResult.NothingToRestore, result)

        runBlocking { app.appScope.getInstance(FragmentRouter::class.java).openRestorePurchaseDialogFromSettings(RestorePurchaseState.NothingToRestore) }
        // Runs the main looper's queued work, including the fragment transaction that adds the
        // dialog.
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog is found by its screen key tag; the cast throws if the tag is missing or
        // names another fragment.
        val dialog = activity.supportFragmentManager.findFragmentByTag(RestorePurchaseDialogScreen.KEY.value) as RestorePurchaseDialog
        // android.R.id.message is the AlertDialog's standard message view; its text is compared
        // with the string resource for the nothing-to-restore case.
        val message = (dialog.dialog as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text
        assertEquals(activity.getString(R.string.restore_purchase_alert_nothingToRestore_message), message.toString())
        // Detaches the navigator, so later commands on the global holder do not target this
        // activity.
        holder.removeNavigator()
    }
}
