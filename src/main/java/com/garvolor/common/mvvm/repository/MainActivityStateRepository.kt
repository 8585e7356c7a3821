/*
 * Exposes main activity state by delegating StateHolder calls to MainActivityStateService and
 * forwarding its state updates.
 */
package com.garvolor.common.mvvm.repository

import com.garvolor.common.mvvm.api.CommonMvvmDomainApi.IMainActivityStateRepository
import com.garvolor.common.mvvm.state.MainActivityStateService
import com.garvolor.common.mvvm.state.StateHolder
import javax.inject.Inject

class MainActivityStateRepository @Inject constructor(
    private val mainActivityStateService: MainActivityStateService
) : IMainActivityStateRepository,
    StateHolder by mainActivityStateService {

    /**
     * This is a getter, so each access reads stateUpdates afresh instead of storing it.
     */
    override val updates
        get() = mainActivityStateService.stateUpdates
}
