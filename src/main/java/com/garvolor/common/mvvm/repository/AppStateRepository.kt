/*
 * Turns lifecycle states from AppStateService into app-level flows: resumed, started, and whether
 * the app is started with window focus. The focus flow combines the started state with the
 * activity focus flow and turns changes into transition events. It shares those events in the
 * injected scope, so each collector sees the latest transition as a Boolean.
 */
package com.garvolor.common.mvvm.repository

import androidx.lifecycle.Lifecycle
import com.garvolor.common.mvvm.state.ActivityLifecycleService
import com.garvolor.common.mvvm.api.CommonMvvmDomainApi.AppStateEvent
import com.garvolor.common.mvvm.api.CommonMvvmDomainApi.IAppStateRepository
import com.garvolor.common.mvvm.api.CommonMvvmDomainApi.AppState
import com.garvolor.common.coroutines.ICoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.shareIn
import com.garvolor.common.mvvm.state.AppStateService
import com.garvolor.common.mvvm.state.StateHolder
import javax.inject.Inject

/**
 * StateHolder calls go straight to appStateService. Because shareIn uses Eagerly, the focus
 * pipeline starts collecting as soon as this object is built.
 */
class AppStateRepository @Inject constructor(
    private val appStateService: AppStateService,
    activityLifecycleService: ActivityLifecycleService,
    coroutineScope: ICoroutineScope
) : IAppStateRepository,
    StateHolder by appStateService {

    override val resumedFlow = appStateService.stateUpdates
        .map { state -> state == Lifecycle.State.RESUMED }
        .distinctUntilChanged()

    /**
     * The >= test makes RESUMED count as started too, and distinctUntilChanged drops repeats:
     * STARTED then RESUMED emits only one true.
     */
    override val startedFlow = appStateService.stateUpdates
        .map { state -> state >= Lifecycle.State.STARTED }
        .distinctUntilChanged()

    // Tracks transitions between app states; the transition stream is shared eagerly with a replay of one.
    override val startedWithFocusFlow = combine(
        startedFlow,
        activityLifecycleService.hasFocusFlow
    ) { started, hasFocus ->
        when {
            // Not being started wins over focus. For example, started with focus false gives
            // STARTED, so the event is (NOT_STARTED, STARTED) and false is emitted; focus then
            // turning true gives (STARTED, STARTED_WITH_FOCUS) and true. The scan seed itself is
            // filtered out because its prev equals its current.
            !started -> AppState.NOT_STARTED
            hasFocus -> AppState.STARTED_WITH_FOCUS
            else -> AppState.STARTED
        }
    }
        .distinctUntilChanged()
        .scan(AppStateData(AppState.NOT_STARTED, AppState.NOT_STARTED)) { data, state ->
            AppStateData(data.current, state)
        }
        .filter { it.prev != it.current }
        .flatMapConcat { data -> flowOf(AppStateEvent(data.prev, data.current)) }
        .shareIn(
            coroutineScope,
            SharingStarted.Eagerly,
            replay = 1
        )
        .map { listOf(it) }
        .scan(emptyList<AppStateEvent>()) { _, events -> events }
        .filterNotNull()
        .flatMapConcat { events -> events.asFlow().map { it.current == AppState.STARTED_WITH_FOCUS } }

    // Previous and current app state of one transition.
    data class AppStateData(val prev: AppState, val current: AppState)
}
