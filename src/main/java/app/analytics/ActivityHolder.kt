/*
 * Keeps a weak reference to one activity, set by setToolbar and cleared by hide, so the holder
 * never keeps that activity alive on its own. getActivity and onActivityEvent read the reference.
 * onActivityEvent does nothing when the reference is empty or the activity has been collected;
 * otherwise it passes the activity to the callback with its mapped lifecycle state.
 */
package app.analytics

import app.core.LifecycleState
import androidx.appcompat.app.AppCompatActivity
import java.lang.ref.WeakReference

class ActivityHolder : ToolbarHost, ActivityProvider {
    var activityRef: WeakReference<AppCompatActivity?> = WeakReference(null)

    override fun hide() {
        activityRef = WeakReference(null)
    }

    override fun setToolbar(activity: AppCompatActivity) {
        activityRef = WeakReference(activity)
    }

    override fun getActivity(): AppCompatActivity? = activityRef.get()

    override fun onActivityEvent(callback: (AppCompatActivity, LifecycleState) -> Unit) {
        val state = activityRef.get()
        if (state != null) {
            // Maps the lifecycle state's ordinal; the initialized state stays unknown
            val actual = when (state.lifecycle.currentState.ordinal) {
                0 -> LifecycleState.DESTROYED
                2 -> LifecycleState.CREATED
                3 -> LifecycleState.STARTED
                4 -> LifecycleState.RESUMED
                else -> LifecycleState.UNKNOWN
            }

            callback.invoke(state, actual)
        }
    }
}
