/*
 * Extends AppCompatActivity with three helpers that share no state. One decides at startup whether
 * this activity should finish, either to bring another app task forward or to relaunch itself in a
 * fresh task. Another hides and shows the status and navigation bars and records the last
 * requested visibility of each. The third keeps a list of focus callbacks, calls each new one at
 * once with the current focus, and calls every one still alive on each focus change.
 */
package com.garvolor.common.mvvm.base.activity

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.garvolor.logger.Logger
import com.garvolor.common.utils.checkAndThrowCancellation
import com.garvolor.common.utils.getActivityManager
import com.garvolor.common.utils.getLauncherActivityClass
import com.garvolor.common.utils.isNewDocument
import java.lang.ref.WeakReference
import java.util.Collections

open class BaseCommonActivity : AppCompatActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Callbacks are held weakly, so a lambda with no other strong reference can be collected and
     * will then be skipped without notice.
     */
    private val onFocusChangeListeners = Collections.synchronizedCollection(
        mutableListOf<WeakReference<(Boolean) -> Unit>>()
    )

    /**
     * Both flags start true and store the last requested state, not a state read back from the
     * window.
     */
    private var statusBarVisible = true
    private var navigationBarVisible = true

    // Finishes this activity when it should not stay in its own task; returns true if it was finished
    fun isNeedToFinishCurrentActivity(): Boolean {
        // Set by the relaunch at the end of this method, so a relaunched instance returns false
        // here instead of restarting itself again.
        if (intent.getBooleanExtra("IS_RESTARTED_ACTIVITY", false)
        ) {
            return false
        }
        Logger.log("isNeedToFinishCurrentActivity isTaskRoot = $isTaskRoot")
        if (!isTaskRoot) {
            // Each branch that returns true first calls the parent onCreate with no saved state,
            // because Android requires super.onCreate during creation even for an activity that
            // finishes at once.
            super.onCreate(null)
            finish()
            return true
        }

        val currentTaskId = taskId

        val activityManager = getActivityManager(this)
        // the last task in the list that is not the current one
        val topTask = activityManager.appTasks
            .lastOrNull { it.taskInfo.id != currentTaskId }
        if (topTask != null) {
            //  how many activities are located in the task
            val activitiesCount = topTask.taskInfo.numActivities

            val topActivity = topTask.taskInfo.topActivity?.className
            // When the other task's top activity is one of these classes, it is not brought
            // forward and control falls through to the new-document check.
            val exceptionalTopActivities = setOf(
                "com.garvolor.vbplugin.data.ui.browser.BrowserActivity",
                "zendesk.support.guide.HelpCenterActivity",
                getLauncherActivityClass(this).name
            )

            Logger.log("isNeedToFinishCurrentActivity topActivity = $topActivity, numActivities = $activitiesCount")

            // Example: another task holding 3 activities with an unlisted activity on top causes
            // this task to be removed and that task moved to the front.
            if (activitiesCount > 0 && topActivity !in exceptionalTopActivities) {
                // you should attach the task to the foreground, then the user will see the app and not the new task

                Logger.log("isNeedToFinishCurrentActivity reset")
                super.onCreate(null)
                finishAndRemoveTask()

                // The activity is already finished at this point, so a failure to move the other
                // task is only reported and true is still returned.
                try {
                    topTask.moveToFront()
                } catch (exception: Throwable) {
                    checkAndThrowCancellation(exception)
                    Logger.nonFatal(exception)
                }

                return true
            }
        }

        Logger.log("isNeedToFinishCurrentActivity is new document = " + intent.isNewDocument())
        if (intent.isNewDocument()) {
            super.onCreate(null)

            // Passing 0 for both animations on each side of finish suppresses the exit and enter
            // transitions, so the relaunch is not visible.
            overridePendingTransition(DEFAULT_VALUE, DEFAULT_VALUE)
            finish()
            overridePendingTransition(DEFAULT_VALUE, DEFAULT_VALUE)
            // Relaunches the same class with the original data and extras in a new task, marked
            // with the flag checked at the top of this method.
            val newIntent = Intent(this, javaClass).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            newIntent.data = intent.data
            newIntent.replaceExtras(intent)
            newIntent.putExtra("IS_RESTARTED_ACTIVITY", true)
            startActivity(newIntent)
            return true
        }
        return false
    }

    fun changeStatusBarVisibility(isVisible: Boolean) {
        statusBarVisible = isVisible
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)!!
        // The swipe behavior is set only on the hide path; showing a bar leaves whatever behavior
        // is already configured.
        if (isVisible) {
            windowInsetsController.show(WindowInsetsCompat.Type.statusBars())
            return
        }
        // Configure the behavior of the hidden system bars
        windowInsetsController.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        windowInsetsController.hide(WindowInsetsCompat.Type.statusBars())
    }

    fun changeNavigationBarVisibility(isVisible: Boolean) {
        navigationBarVisible = isVisible
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)!!
        if (isVisible) {
            windowInsetsController.show(WindowInsetsCompat.Type.navigationBars())
            return
        }

        // Configure the behavior of the hidden system bars
        windowInsetsController.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars())
    }

    fun isStatusBarVisible(): Boolean = statusBarVisible

    fun isNavigationBarVisible(): Boolean = navigationBarVisible

    fun addOnFocusChangeListener(callback: (Boolean) -> Unit) {
        onFocusChangeListeners.add(WeakReference(callback))
        // Invoking the callback at once gives a new listener the current focus state without
        // waiting for the next change.
        callback(this.hasWindowFocus())
    }

    fun removeOnFocusChangeListener(callback: (Boolean) -> Unit) {
        // Matches by equality against each live referent, so the same lambda instance that was
        // added must be passed to remove it.
        onFocusChangeListeners.removeAll { it.get() == callback }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        onFocusChangeListeners.forEach {
            // References already cleared return null and are skipped, but they stay in the list.
            it.get()?.invoke(hasFocus)
        }
    }
}
