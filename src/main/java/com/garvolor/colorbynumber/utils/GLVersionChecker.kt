/*
 * Checks whether the device's OpenGL ES version, read from ActivityManager's configuration info,
 * is at least 2.0, and answers true when it cannot get an ActivityManager.
 */
package com.garvolor.colorbynumber.utils

import android.app.ActivityManager
import android.content.Context
import com.garvolor.logger.Logger
import com.garvolor.logger.logError as logMessage
import javax.inject.Inject

class GLVersionChecker @Inject constructor(private val context: Context) {

    fun isSupportedGLVersion(): Boolean {
        // Without an ActivityManager the check logs the problem and returns true, so the device
        // counts as supported.
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager? ?: run {
            logMessage("Cannot get gl version. activityManager is null!", Logger)
            return true
        }
        val openGlVersionValue = activityManager.deviceConfigurationInfo.glEsVersion
        // The version string is parsed as a number: "3.2" becomes 3.2 and passes, while "1.1"
        // becomes 1.1 and fails with a non-fatal report; null falls back to 2.0, which passes.
        val openGLVersion = openGlVersionValue?.toDouble() ?: 2.0
        if (openGLVersion < 2.0) {
            Logger.nonFatal(Exception("Unsupported gl version - $openGlVersionValue"))
            return false
        }
        return true
    }

    private companion object {

    }
}
