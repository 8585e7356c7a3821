package com.garvolor.common.mvvm.repository

import api.IMainActivityStateRepository
import state.MainActivityStateService
import state.StateHolder
import javax.inject.Inject

class MainActivityStateRepository @Inject constructor(
    private val mainActivityStateService: MainActivityStateService
) : IMainActivityStateRepository,
    StateHolder by mainActivityStateService {

    /**
     * The getter re-reads mainActivityStateService.stateUpdates on each access instead of storing
     * it.
     */
    override val updates
        get() = mainActivityStateService.stateUpdates
}
