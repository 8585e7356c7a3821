package com.garvolor.common.utils

import android.app.ActivityManager
import android.content.Context
import android.content.Intent

/**
 * The system ActivityManager.
 */
fun getActivityManager(context: Context): ActivityManager =
    context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

/**
 * The class of the app's launcher activity, as the package manager names it.
 */
fun getLauncherActivityClass(context: Context): Class<*> {
    val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
    return Class.forName(intent!!.component!!.className)
}

/**
 * Whether the intent asks for a new document (a task of its own in recents).
 */
fun Intent.isNewDocument(): Boolean = flags and Intent.FLAG_ACTIVITY_NEW_DOCUMENT != 0
