// Stand-in for the in-house plugin SDK (com.garvolor.vbplugin), which is outside code from the
// app's maker and not in the tree: only the members the app calls, plain and local.
package com.garvolor.vbplugin.domain.core.apis

import android.app.Activity
import android.app.ActivityThread
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import com.garvolor.common.time.Timestamp
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The SDK's app state API. It counts the app's sessions in the app's own SharedPreferences, so the
 * count and the last session's start are kept across starts of the same install: a session starts
 * when an activity of the app comes to the front at the process's launch or after
 * [SESSION_TIMEOUT_MS] or more in the background. [onSessionStart] runs at each session's start.
 */
open class CoreAppStateApi(private val onSessionStart: () -> Unit = {}) : ICoreAppStateApi {
    private val app: Application? = ActivityThread.currentApplication()
    private val prefs = app?.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
    private val statistics = MutableStateFlow(
        Statistics(
            sessionsCount = prefs?.getInt(KEY_SESSIONS, 0) ?: 0,
            lastSessionStartDate = Timestamp(prefs?.getLong(KEY_LAST_SESSION_START, 0L) ?: 0L),
        )
    )
    override val statisticsFlow: StateFlow<Statistics> = statistics

    /** Activities started and not stopped (main thread only). */
    private var started = 0

    /** Uptime when the app last went to the background; null until its first time in front. */
    private var backgroundSince: Long? = null

    init {
        app?.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) {
                if (started++ > 0) return
                val since = backgroundSince
                if (since == null || SystemClock.elapsedRealtime() - since >= SESSION_TIMEOUT_MS) startSession()
            }

            override fun onActivityStopped(activity: Activity) {
                if (--started == 0) backgroundSince = SystemClock.elapsedRealtime()
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    private fun startSession() {
        val session = statistics.value.copy(
            sessionsCount = statistics.value.sessionsCount + 1,
            lastSessionStartDate = Timestamp(System.currentTimeMillis()),
        )
        prefs?.edit()?.putInt(KEY_SESSIONS, session.sessionsCount)
            ?.putLong(KEY_LAST_SESSION_START, session.lastSessionStartDate.value)?.apply()
        statistics.value = session
        onSessionStart()
    }

    companion object {
        /** Time in the background after which the next return to the front starts a new session. */
        const val SESSION_TIMEOUT_MS = 30 * 60 * 1000L

        private const val PREFS = "vbplugin_app_state"
        private const val KEY_SESSIONS = "sessions_count"
        private const val KEY_LAST_SESSION_START = "last_session_start"
    }
}
