/*
 * Every lifecycle callback registered on this Application is wrapped in a filter that forwards
 * events only for MainActivity, and the wrapper is registered on the container's application. The
 * unfiltered callback is also registered here through the superclass. So each callback gets two
 * registrations.
 */
package app.analytics

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.garvolor.colorbynumber.ui.main.MainActivity

class CallbackApplication(val container: CustomLogManager) : Application() {
    override fun registerActivityLifecycleCallbacks(callback: ActivityLifecycleCallbacks?) {
        // The wrapper goes to container.application, not this instance. A null callback is still
        // wrapped, and the wrapper's safe calls then drop every event.
        container.application.registerActivityLifecycleCallbacks(MainActivityCallbacks(callback))
        // The raw callback is also registered on this Application, where it receives events for
        // all activities without the MainActivity filter.
        super.registerActivityLifecycleCallbacks(callback)
    }

    // Forwards lifecycle events of MainActivity only.
    private class MainActivityCallbacks(private val callback: ActivityLifecycleCallbacks?) :
        ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
            // The is-check also rejects a null activity, so the callback never receives null
            // through the wrapper.
            if (activity is MainActivity) {
                callback?.onActivityCreated(activity, savedInstanceState)
            }
        }

        override fun onActivityDestroyed(activity: Activity?) {
            if (activity is MainActivity) {
                callback?.onActivityDestroyed(activity)
            }
        }

        override fun onActivityPaused(activity: Activity?) {
            if (activity is MainActivity) {
                callback?.onActivityPaused(activity)
            }
        }

        override fun onActivityResumed(activity: Activity?) {
            if (activity is MainActivity) {
                callback?.onActivityResumed(activity)
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {
            if (activity is MainActivity) {
                callback?.onActivitySaveInstanceState(activity, outState)
            }
        }

        override fun onActivityStarted(activity: Activity?) {
            if (activity is MainActivity) {
                callback?.onActivityStarted(activity)
            }
        }

        override fun onActivityStopped(activity: Activity?) {
            if (activity is MainActivity) {
                callback?.onActivityStopped(activity)
            }
        }
    }
}
