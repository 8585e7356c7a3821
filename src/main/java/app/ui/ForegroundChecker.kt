package app.ui

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Build
import app.logging.Logger as Logger2

object ForegroundChecker {
    /**
     * Checks if the given activity is the top activity of the app's task.
     * Also returns true when the top activity cannot be found.
     *
     * @param activityClass activity class to check for activity foreground
     */
    @JvmStatic
    fun isActivityForeground(context: Context, activityClass: Class<*>): Boolean {
        val activityInfo: ActivityInfo? = try {
            val am: ActivityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // appTasks exists from API 23 (M); older releases use the deprecated getRunningTasks,
            // limited to one task.
            val topTask: ComponentName? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                am.appTasks.firstOrNull()?.taskInfo?.topActivity
            } else {
                @Suppress("DEPRECATION")
                am.getRunningTasks(1).firstOrNull()?.topActivity
            }

            // Get the top Activity
            topTask?.let { context.packageManager.getActivityInfo(it, 0) }
        } catch (e: Exception) {
            // Any failure during lookup is treated as an unknown top activity.
            null
        }

        // targetActivity is set for activity aliases, so the real class name is compared.
        val topActivity: String? = activityInfo?.targetActivity ?: activityInfo?.name

        val state = if (topActivity != null) {
            // Foreground means if the given class is the one displayed as top activity
            if (activityClass.name == topActivity) ForegroundState.FOREGROUND else ForegroundState.BACKGROUND
        } else {
            Logger2.log("Cannot find top activity")
            ForegroundState.UNKNOWN
        }

        return when (state) {
            ForegroundState.FOREGROUND -> true
            ForegroundState.BACKGROUND -> false
            // Unknown resolves to true, so callers assume foreground when detection fails.
            ForegroundState.UNKNOWN -> true
        }
    }

    enum class ForegroundState {
        FOREGROUND, BACKGROUND, UNKNOWN
    }
}
