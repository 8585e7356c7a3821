package permission

import android.app.Activity
import android.os.Build
import java.lang.ref.WeakReference

internal class ActivityPermissionRequester : PermissionManager() {

    /**
     * Weak, so the activity is not kept alive; starts empty until an activity is set.
     */
    var activityRef: WeakReference<Activity> = WeakReference(null)

    /**
     * Returns true if any of the [permissions] need a rationale, otherwise false.
     */
    fun shouldShowRationale(permissions: List<Permission>): Boolean {
        // Returns false when there is no activity or below API 23.
        return activityRef.get()?.run {
            permissions.any {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && shouldShowRequestPermissionRationale(it.manifestName)
            }
        } ?: false
    }

}
