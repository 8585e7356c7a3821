package com.garvolor.colorbynumber.domain.interactor.main

import kotlinx.coroutines.flow.StateFlow

/**
 * Whether the main activity's loading indicator shows: a flow of the current value and its setter.
 */
interface IMainActivityLoadingIndicatorInteractor {

    val isLoadingVisibleFlow: StateFlow<Boolean>

    fun setLoadingVisible(isVisible: Boolean)
}
