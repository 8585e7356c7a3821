package com.garvolor.common.mvvm.api

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.StateFlow

/**
 * Contracts of the common MVVM module that the app side implements or calls: activity lifecycle
 * tracking and the main activity's class.
 */
interface CommonMvvmApi {

    /**
     * The latest lifecycle update of any activity: the activity (null once destroyed), whether it
     * was restored from saved state (null before the first activity), and its state.
     */
    data class ActivityStateInfo(
        val activity: AppCompatActivity?,
        val restored: Boolean?,
        val state: Lifecycle.State,
    )

    /**
     * Tracks the activities that report their creation to it and publishes their lifecycle and
     * window focus.
     */
    interface IActivityLifecycleService {

        val activityStateFlow: StateFlow<ActivityStateInfo>

        val hasFocusFlow: StateFlow<Boolean>

        val activity: AppCompatActivity?

        val isCurrentActivityChangingConfiguration: Boolean

        fun listenActivityState(callback: (AppCompatActivity, Lifecycle.State) -> Unit)

        fun onCreate(activity: AppCompatActivity, isRestored: Boolean)
    }

    /**
     * Names the class of the app's main activity.
     */
    interface IMainActivityClassProvider {

        val activityClass: Class<Any>
    }
}
