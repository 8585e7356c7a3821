/*
 * Applies the landscape flag to the activity: true unlocks the orientation, while false or null
 * locks it to portrait.
 */
package app.main

import android.content.pm.ActivityInfo
import com.garvolor.colorbynumber.ui.main.MainActivity

class OrientationLockHandler(
    private val activity: MainActivity
) : (Boolean?) -> Unit {

    override fun invoke(isLandscapeEnabled: Boolean?) {
        if (isLandscapeEnabled == true) {
            activity.orientation = null
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } else {
            // This skips re-requesting portrait when the activity already records it, so repeated
            // false values change nothing.
            if (activity.orientation != MainActivity.ScreenOrientation.PORTRAIT) {
                activity.orientation = MainActivity.ScreenOrientation.PORTRAIT
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
    }
}
