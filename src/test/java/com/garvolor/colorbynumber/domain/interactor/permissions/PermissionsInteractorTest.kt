/*
 * Checks that the popup's open-settings action reaches the permissions interactor and starts the
 * system's app-details screen for this package. Two collaborators are bound to proxies, and the
 * interactor is initialised in an unconfined scope before the action is posted. Started activities
 * are then polled for up to five seconds.
 */
package com.garvolor.colorbynumber.domain.interactor.permissions

import android.content.Intent
import android.os.Looper
import android.os.Parcel
import android.provider.Settings
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.data.popup.PermissionSettingsOpenSettings
import com.garvolor.colorbynumber.domain.interactor.IPopupInteractor
import com.garvolor.colorbynumber.domain.repository.IParcelizeRepository
import com.garvolor.common.mvvm.api.PermissionDomainApi.IPermissionRequestManager
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import permission.Permission
import toothpick.config.Module

/**
 * The "open settings" choice of the permission dialog, posted by the popup, leads the permissions
 * interactor (as the app binds it) to the app's page in the system settings.
 */
@RunWith(RobolectricTestRunner::class)
class PermissionsInteractorTest {

    /**
     * A minimal parcelable action: it writes only the permission's name and reports no file
     * descriptors.
     */
    private class OpenSettings(override val permission: Permission) : PermissionSettingsOpenSettings() {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(permission.name)
    }

    /** Collaborators not yet bound in the app (parcelize repository, permission requests): unused on this path. */
    private inline fun <reified T> unused(): T = Proxy.newProxyInstance(
        T::class.java.classLoader, arrayOf(T::class.java)
    ) { _, method, _ -> if (method.name == "getRequestResultFlow") MutableSharedFlow<Any>() else error(method.name) } as T

    @Test
    fun openSettingsChoiceOpensTheAppsSystemSettings() {
        val app = RuntimeEnvironment.getApplication() as App
        app.appScope.installTestModules(object : Module() {
            init {
                bind(IParcelizeRepository::class.java).toInstance(unused<IParcelizeRepository>())
                bind(IPermissionRequestManager::class.java).toInstance(unused<IPermissionRequestManager>())
            }
        })
        val interactor = app.appScope.getInstance(IPermissionsInteractor::class.java)
        val job = Job()
        // With Dispatchers.Unconfined, work launched by init starts in this thread at once and
        // runs to its first suspension, so it is already running when the action is posted below;
        // the job lets the test stop it.
        interactor.init(CoroutineScope(job + Dispatchers.Unconfined))

        app.appScope.getInstance(IPopupInteractor::class.java)
            .invokeAction(OpenSettings(Permission.WRITE_EXTERNAL_STORAGE))

        // Each pass runs the main looper's pending work, then takes the next recorded started
        // activity; between empty passes a 20 ms sleep lets other threads move on, for at most
        // five seconds in all.
        var started: Intent? = null
        val until = System.currentTimeMillis() + 5_000
        while (started == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            started = shadowOf(app).nextStartedActivity
            if (started == null) Thread.sleep(20)
        }
        // Cancelling before the asserts stops init's work even when an assert then fails.
        job.cancel()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started?.action)
        // The data must be this app's package URI; if nothing started, toString of the null data
        // gives null's text and the check fails.
        assertEquals("package:${app.packageName}", started?.data.toString())
    }
}
