/*
 * Delivers runtime permission results to a PermissionManager. onCreate gives the manager a weak
 * reference to this activity. Each result is matched to a pending request by request code and
 * finished as granted, denied or never-ask-again.
 */
package app.ui.base

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import permission.ActivityPermissionRequester
import permission.PermissionManager
import permission.PermissionResult
import java.lang.ref.WeakReference

abstract class PermissionActivity : AppCompatActivity() {

    /**
     * Must be assigned before onCreate runs, because onCreate reads it and casts it to
     * ActivityPermissionRequester.
     */
    internal lateinit var permissionManager : PermissionManager


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (permissionManager as ActivityPermissionRequester).activityRef = WeakReference(this)

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Request codes with no pending request are ignored.
        permissionManager.pendingRequests[requestCode]?.let { request ->
            val allGranted = grantResults.isNotEmpty() && grantResults.all {
                it == PackageManager.PERMISSION_GRANTED
            }

            when {
                allGranted -> {
                    permissionManager.finishRequest(request, PermissionResult.Granted(request.permissions))
                }
                (permissionManager as ActivityPermissionRequester).shouldShowRationale(request.permissions) -> {
                    permissionManager.finishRequest(request, PermissionResult.Denied(request.permissions))
                }
                else -> {
                    permissionManager.finishRequest(request, PermissionResult.NeverAskAgain(request.permissions))
                }
            }
        }
    }
}
