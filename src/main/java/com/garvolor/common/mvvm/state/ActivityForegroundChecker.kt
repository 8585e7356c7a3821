package com.garvolor.common.mvvm.state

import android.app.ActivityManager
import android.app.Application
import android.content.Context

/**
 * Tells whether an activity class is on top of one of the app's tasks while the app's process is
 * in the foreground.
 */
object ActivityForegroundChecker {

    fun isActivityForeground(application: Application, activityClass: Class<*>): Boolean {
        val activityManager =
            application.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
        val processInfo = ActivityManager.RunningAppProcessInfo()
        ActivityManager.getMyMemoryState(processInfo)
        if (processInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
            return false
        }
        return activityManager.appTasks.any {
            it.taskInfo.topActivity?.className == activityClass.name
        }
    }
}
