/*
 * Follows the lifecycle of every activity handed to onCreate and publishes one of them as the
 * current activity through activityStateFlow, while hasFocusFlow mirrors focus changes from
 * BaseActivity instances. onCreate attaches an observer whose callbacks all go through
 * onActivityStateUpdate, which keeps a weakly held record per activity, decides whether the update
 * replaces the published value and then notifies the callbacks from listenActivityState.
 * Activities and callbacks are held only through WeakReference, so neither is kept alive by this
 * service.
 */
package com.garvolor.common.mvvm.state

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.garvolor.common.mvvm.api.CommonMvvmApi
import com.garvolor.common.mvvm.base.activity.BaseActivity
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.MutableStateFlow
import toothpick.InjectConstructor
import com.garvolor.common.utils.newList

@InjectConstructor
class ActivityLifecycleService : CommonMvvmApi.IActivityLifecycleService {
    /**
     * The activity is held weakly so a finished activity can be collected; state is changed in
     * place by onActivityStateUpdate and holds the last reported state.
     */
    data class ActivityState(
        val activity: WeakReference<AppCompatActivity>,
        val isRestored: Boolean,
        var state: Lifecycle.State,
    )

    /**
     * Starts with no activity, restored set to null and INITIALIZED until the first update is
     * published.
     */
    override val activityStateFlow = MutableStateFlow(
        CommonMvvmApi.ActivityStateInfo(
            activity = null,
            restored = null,
            state = Lifecycle.State.INITIALIZED
        )
    )

    /**
     * Every tracked BaseActivity writes into this one flow, so it holds the most recent focus
     * value reported by any of them.
     */
    override val hasFocusFlow = MutableStateFlow(false)

    /**
     * Records whose activity has been collected are removed lazily, during the next scan in
     * onActivityStateUpdate.
     */
    private val activityStates = ArrayList<ActivityState>()

    override val activity: AppCompatActivity?
        get() = activityStateFlow.value.activity

    /**
     * False whenever no activity is published, including after the published activity is
     * destroyed.
     */
    override val isCurrentActivityChangingConfiguration: Boolean
        get() = activity?.isChangingConfigurations ?: false

    /**
     * Only weak references are held, so a caller must keep its own reference to the callback for
     * it to go on firing.
     */
    private val listeners = newList<
            WeakReference<(AppCompatActivity, Lifecycle.State) -> Unit>
            >()

    /**
     * Besides registering, this replays the published activity and its state once at once, so a
     * late subscriber does not wait for the next transition; with no published activity there is
     * no replay.
     */
    override fun listenActivityState(callback: (AppCompatActivity, Lifecycle.State) -> Unit) {
        val listener = WeakReference(callback)
        listeners.add(listener)
        val currentStateInfo = activityStateFlow.value
        val currentActivity = currentStateInfo.activity
        if (currentActivity != null) {
            callback.invoke(currentActivity, currentStateInfo.state)
        }
    }

    /**
     * Meant to be called once per activity; building the observer already reports INITIALIZED, and
     * addObserver then replays the lifecycle events up to the activity's current state.
     */
    override fun onCreate(activity: AppCompatActivity, isRestored: Boolean) {
        // Kept in one variable so the same lambda instance can be removed again in onDestroy.
        val focusListener: (Boolean) -> Unit = { hasFocus -> hasFocusFlow.value = hasFocus }
        // Keeps the focus listener together with the observer of this activity
        val lifecycleListener = object : ActivityLifecycleObserver(activity, isRestored) {
            // The super call reports DESTROYED first, and only then is the focus listener
            // detached.
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                (activity as? BaseActivity)?.removeOnFocusChangeListener(focusListener)
            }
        }
        activity.lifecycle.addObserver(lifecycleListener)
        (activity as? BaseActivity)?.addOnFocusChangeListener(focusListener)
    }


    /**
     * Finds or creates the record for this activity, stores the new state, builds the state info,
     * publishes it only under the rule below, and then tells every live callback.
     */
    private fun onActivityStateUpdate(
        activity: AppCompatActivity,
        isRestored: Boolean,
        state: Lifecycle.State,
    ) {
        // One pass drops records whose activity was collected and stops at the match, so records
        // after the match are not pruned on this call.
        val iter = activityStates.iterator()
        var activitiesState: ActivityState? = null
        while (iter.hasNext()) {
            val existState = iter.next()
            if (existState.activity.get() == null) iter.remove()
            else if (existState.activity.get() == activity) {
                activitiesState = existState
                break
            }
        }

        // A new record starts at DESTROYED, the lowest state, so its first update always counts as
        // upward: B reporting INITIALIZED while A is RESUMED still publishes B.
        if (activitiesState == null) {
            activitiesState = ActivityState(
                WeakReference(activity),
                isRestored,
                Lifecycle.State.DESTROYED
            )
            activityStates.add(activitiesState)
        }
        val previousState = activitiesState.state
        activitiesState.state = state

        // A destroyed activity publishes a null activity; for example, when published A is
        // destroyed the flow holds null, A's restored flag and DESTROYED.
        val currentActivityFlowValue =
            if (state == Lifecycle.State.DESTROYED) null else activity
        val currentState = CommonMvvmApi.ActivityStateInfo(
            activity = currentActivityFlowValue,
            restored = activitiesState.isRestored,
            state = activitiesState.state
        )
        // A downward update from an activity other than the published one does not replace it, so
        // if A stops after B resumes, the flow keeps showing B.
        val publishedActivity = activityStateFlow.value.activity
        // An upward move or an update from the published activity replaces the value; destroyed B
        // with B not published goes from CREATED down, so it is ignored.
        if (publishedActivity == null || publishedActivity == activity ||
            state.isAtLeast(previousState)
        ) {
            activityStateFlow.value = currentState
        }
        // Callbacks get every update from every tracked activity, including updates that were not
        // published to the flow; collected callbacks are skipped.
        listeners.forEach { wr ->
            val listener = wr.get()
            if (listener != null) {
                listener(activity, currentState.state)
            }
        }

    }

    /**
     * Open so that onCreate can extend onDestroy, and inner so that it can call
     * onActivityStateUpdate; each callback reports the state reached after that event, so onPause
     * gives STARTED and onStop gives CREATED.
     */
    private open inner class ActivityLifecycleObserver(
        val activity: AppCompatActivity,
        val restored: Boolean,
    ) : DefaultLifecycleObserver {

        /**
         * Runs during construction, so INITIALIZED is reported before the observer is added to the
         * lifecycle.
         */
        init {
            onActivityStateUpdate(activity, restored, Lifecycle.State.INITIALIZED)
        }

        override fun onCreate(owner: LifecycleOwner) {
            onActivityStateUpdate(activity, restored, Lifecycle.State.CREATED)
        }

        override fun onStart(owner: LifecycleOwner) {
            onActivityStateUpdate(activity, restored, Lifecycle.State.STARTED)
        }

        override fun onResume(owner: LifecycleOwner) {
            onActivityStateUpdate(activity, restored, Lifecycle.State.RESUMED)
        }

        override fun onPause(owner: LifecycleOwner) {
            onActivityStateUpdate(activity, restored, Lifecycle.State.STARTED)
        }

        override fun onStop(owner: LifecycleOwner) {
            onActivityStateUpdate(activity, restored, Lifecycle.State.CREATED)
        }

        override fun onDestroy(owner: LifecycleOwner) {
            onActivityStateUpdate(activity, restored, Lifecycle.State.DESTROYED)
        }
    }
}
