package com.garvolor.colorbynumber.domain.interactor.main

import com.garvolor.colorbynumber.domain.core.IBaseActions
import com.garvolor.colorbynumber.domain.interactor.StateWrap
import com.garvolor.common.mvvm.base.scope.ExitReason
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * What MainActivity's view model uses of its interactor: the activity's state flows, the start
 * (init) and the deep-link / intent / container events it passes on.
 */
interface MainActivityInteractor2 {
    val activityStateFlow: MutableSharedFlow<ActivityState>
    val isKeepScreenOnFlow: MutableStateFlow<Boolean>
    val isUiEnabledFlow: Flow<StateWrap>
    val isLoadingVisibleFlow: StateFlow<Boolean>

    fun init(restored: Boolean)
    fun onDeepLinkPath(path: String)
    fun onNewIntent()
    fun onGlobalContainerShown()
}

/**
 * MainActivityInteractor as its scope binds it: the view model's side plus the screen's base
 * actions (back press, exit; the exit needs no work of its own).
 */
interface MainActivityInteractorDi : MainActivityInteractor2, IBaseActions {
    override fun onExit(exitReason: ExitReason) = Unit
}

/** The main activity's start state: Initialized once the first screen is decided. */
sealed class ActivityState {
    data class Initialized(val value: Boolean) : ActivityState()
}
