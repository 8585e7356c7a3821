// Stand-in for the in-house first-launch library (com.garvolor.first_launch.api): the domain
// contract the app calls, and a plain manager that keeps one "launched" flag in shared preferences.
package com.garvolor.first_launch.api

import android.content.Context

/** The first-launch library's domain API. */
interface FirstLaunchDomainApi {

    /** Runs the library's first-launch work and tells whether this install's client runs for the first time. */
    interface IFirstLaunchManager {
        suspend fun init()
        suspend fun waitForComplete()
        suspend fun isClientFirstLaunch(): Boolean
    }
}

/** Stand-in manager: the first run of the process on a fresh install is the first launch. */
class LocalFirstLaunchManager(context: Context) : FirstLaunchDomainApi.IFirstLaunchManager {
    private val prefs = context.getSharedPreferences("first_launch_stand_in", Context.MODE_PRIVATE)
    @Volatile private var firstLaunch: Boolean? = null

    override suspend fun init() {
        if (firstLaunch == null) {
            firstLaunch = !prefs.getBoolean(LAUNCHED, false)
            prefs.edit().putBoolean(LAUNCHED, true).apply()
        }
    }

    override suspend fun waitForComplete() = Unit

    override suspend fun isClientFirstLaunch(): Boolean = firstLaunch ?: !prefs.getBoolean(LAUNCHED, false)

    private companion object {
        const val LAUNCHED = "launched"
    }
}
