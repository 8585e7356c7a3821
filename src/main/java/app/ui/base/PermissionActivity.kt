package app.ui.base

import android.content.pm.PackageManager
import android.os.Bundle
import com.garvolor.permission_manager.permissions.ActivityPermissionManager
import com.garvolor.permission_manager.permissions.PermissionManager
import com.garvolor.permission_manager.permissions.PermissionResult

abstract class PermissionActivity : t.c.d.a() {

    /**
     * Must be assigned before onCreate, which casts it to ActivityPermissionManager and attaches
     * this activity.
     */
    lateinit var permissionManager : PermissionManager


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (permissionManager as ActivityPermissionManager).attach(this)

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Results for request codes that are not in requests are ignored.
        permissionManager.requests[requestCode]?.let { request ->
            val allGranted = grantResults.isNotEmpty() && grantResults.all {
                it == PackageManager.PERMISSION_GRANTED
            }

            when {
                allGranted -> {
                    permissionManager.deliverResult(request, PermissionResult.Granted(request.permissions))
                }
                (permissionManager as ActivityPermissionManager).shouldShowRationale(request.permissions) -> {
                    permissionManager.deliverResult(request, PermissionResult.Denied(request.permissions))
                }
                else -> {
                    permissionManager.deliverResult(request, PermissionResult.NeverAskAgain(request.permissions))
                }
            }
        }
    }
}
