/*
 * Holds the loading indicator's visibility in a state flow that starts at false. The getter
 * exposes that same mutable flow, which setLoadingVisible writes.
 */
package com.garvolor.colorbynumber.domain.interactor.main

import kotlinx.coroutines.flow.MutableStateFlow
import toothpick.InjectConstructor

@InjectConstructor
class MainActivityLoadingIndicatorInteractor: IMainActivityLoadingIndicatorInteractor {

    private val loadingVisibleState = MutableStateFlow(false)

    override val isLoadingVisibleFlow: MutableStateFlow<Boolean>
        get() {
            return loadingVisibleState
        }

    /**
     * Writing the value the flow already holds emits nothing, because MutableStateFlow drops equal
     * updates.
     */
    override fun setLoadingVisible(isVisible: Boolean) {
        isLoadingVisibleFlow.value = isVisible
    }

}
