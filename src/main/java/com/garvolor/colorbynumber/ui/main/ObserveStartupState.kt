package com.garvolor.colorbynumber.ui.main

import android.os.Bundle
import androidx.lifecycle.LiveData
import app.main.MainViewModelContract
import com.garvolor.colorbynumber.domain.interactor.StateWrap
import com.garvolor.colorbynumber.domain.interactor.main.ActivityState

/**
 * MainActivity's view model as the Toothpick generation names it: the activity's start state,
 * keep-screen-on, UI-enabled, loading and landscape states, its saved state and its start. It is
 * the [MainViewModelContract] the launcher reads: initialize starts it, landscapeEnabledState and
 * restoreState are its landscape state and saved-state restore.
 */
interface ObserveStartupState : MainViewModelContract {
    val activityState: LiveData<ActivityState>
    val isKeepScreenOn: LiveData<Boolean>
    val isUiEnabled: LiveData<StateWrap>
    val isLoadingVisible: LiveData<Boolean>
    val landscapeEnabled: LiveData<Boolean>

    fun init(restored: Boolean)

    fun onRestoreState(bundle: Bundle?)

    override val landscapeEnabledState: LiveData<Boolean> get() = landscapeEnabled

    override fun restoreState(savedInstanceState: Bundle?) = onRestoreState(savedInstanceState)
}
