/*
 * Runs the permissions interactor against a Robolectric activity whose storage permission is
 * denied and whose rationale flag is set, and records what the global navigator receives. If the
 * app scope has no binding for the popup actions' data source, the test installs a reflection
 * proxy that answers the two rationale methods with minimal parcelables. The activity is handed to
 * the lifecycle service and the recorder is set before the request. The main looper is then
 * drained and the interactor's scope cancelled. Exactly one Forward must carry the rationale
 * alert, and its positive action must hold the storage permission.
 */
package com.garvolor.common.mvvm.permission

import android.os.Looper
import android.os.Parcel
import androidx.appcompat.app.AppCompatActivity
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.data.popup.PermissionRationaleCancel
import com.garvolor.colorbynumber.data.popup.PermissionRationaleConfirm
import com.garvolor.colorbynumber.data.repository.parcelize.data_source.IParcelizeDataSource
import com.garvolor.colorbynumber.di.GlobalNavigation
import com.garvolor.colorbynumber.domain.interactor.permissions.IPermissionsInteractor
import com.garvolor.colorbynumber.domain.model.alert.AlertMessage
import com.garvolor.colorbynumber.navigation.screens.AlertDialogScreen
import com.garvolor.common.mvvm.api.CommonMvvmApi.IActivityLifecycleService
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import permission.Permission
import ru.terrakok.cicerone.Navigator
import ru.terrakok.cicerone.NavigatorHolder
import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.commands.Forward
import toothpick.config.Module

/**
 * A storage-permission request while the permission is denied and the system would show a
 * rationale opens the rationale alert (not the system dialog).
 */
@RunWith(RobolectricTestRunner::class)
class PermissionRequestManagerTest {

    /**
     * A confirm action that only keeps its permission; it writes nothing to a parcel, so the test
     * reads the permission from the object alone.
     */
    private class Confirm(override val permission: Permission) : PermissionRationaleConfirm() {
        override fun writeToParcel(dest: Parcel, flags: Int) = Unit
        override fun describeContents() = 0
    }

    /**
     * The cancel counterpart, built the same way for the proxy's other method.
     */
    private class Cancel(override val permission: Permission) : PermissionRationaleCancel() {
        override fun writeToParcel(dest: Parcel, flags: Int) = Unit
        override fun describeContents() = 0
    }

    @Test
    fun deniedPermissionWithRationaleOpensTheRationalePopup() {
        val app = RuntimeEnvironment.getApplication() as App
        val scope = app.appScope
        // The popup actions' data source is still unbound in the app: answer the two this path asks for.
        if (runCatching { scope.getInstance(IParcelizeDataSource::class.java) }.isFailure) {
            scope.installModules(object : Module() {
                init {
                    // Any method other than the two rationale ones throws with its name, so an
                    // unexpected call on this path shows up as an error.
                    bind(IParcelizeDataSource::class.java).toInstance(Proxy.newProxyInstance(
                        IParcelizeDataSource::class.java.classLoader, arrayOf(IParcelizeDataSource::class.java)
                    ) { _, method, args ->
                        when (method.name) {
                            "permissionRationaleConfirm" -> Confirm(args[0] as Permission)
                            "permissionRationaleCancel" -> Cancel(args[0] as Permission)
                            else -> error(method.name)
                        }
                    } as IParcelizeDataSource)
                }
            })
        }
        val permission = Permission.WRITE_EXTERNAL_STORAGE.manifestName
        shadowOf(app).denyPermissions(permission)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(permission, true)
        // The lifecycle service is told the activity was created, so code that tracks the current
        // activity through it sees this one.
        scope.getInstance(IActivityLifecycleService::class.java).onCreate(activity, false)

        val received = mutableListOf<Command>()
        scope.getInstance(NavigatorHolder::class.java, GlobalNavigation::class.java.name)
            .setNavigator(Navigator { commands -> received += commands })
        val interactor = scope.getInstance(IPermissionsInteractor::class.java)
        // Unconfined starts the interactor's coroutines at once on the calling thread, so the
        // request's work happens inside runBlocking and the idle below.
        val interactorScope = CoroutineScope(Dispatchers.Unconfined)
        interactor.init(interactorScope)

        runBlocking { interactor.requestReadWritePermission() }
        // Idling the main looper runs the work the request posted to the main thread before the
        // commands are checked.
        shadowOf(Looper.getMainLooper()).idle()
        interactorScope.cancel()

        // filterIsInstance allows other kinds of command but requires exactly one Forward.
        val screen = received.filterIsInstance<Forward>().single().screen as AlertDialogScreen
        assertEquals(AlertMessage.MESSAGE_RATIONALE_PERMISSION, screen.message)
        assertEquals(Permission.WRITE_EXTERNAL_STORAGE, (screen.positivePopupAction as PermissionRationaleConfirm).permission)
    }
}
