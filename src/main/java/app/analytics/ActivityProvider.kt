package app.analytics

import androidx.appcompat.app.AppCompatActivity
import app.core.LifecycleState

interface ActivityProvider {
    /**
     * A null return is allowed, so callers must handle having no activity.
     */
    fun getActivity(): AppCompatActivity?

    /** Calls [callback] with the held activity and its lifecycle state, if one is held. */
    fun onActivityEvent(callback: (AppCompatActivity, LifecycleState) -> Unit)
}
