package com.garvolor.common.mvvm.api

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Contracts of the common MVVM module that the domain layer reads: the app's and the main
 * activity's foreground state.
 */
interface CommonMvvmDomainApi {

    /** Whether the app is in the foreground, and whether it has window focus there. */
    enum class AppState {
        NOT_STARTED,
        STARTED,
        STARTED_WITH_FOCUS,
    }

    /** A change of AppState from prev to current. */
    data class AppStateEvent(val prev: AppState, val current: AppState)

    /**
     * The state of the app as a whole, taken from all of its activities.
     */
    interface IAppStateRepository {

        /** True while an activity of the app is resumed. */
        val resumedFlow: Flow<Boolean>

        /** True while an activity of the app is started. */
        val startedFlow: Flow<Boolean>

        /** True while the app is started and has window focus. */
        val startedWithFocusFlow: Flow<Boolean>
    }

    /**
     * The lifecycle state of the main activity.
     */
    interface IMainActivityStateRepository {

        val updates: Flow<Lifecycle.State>
    }
}
