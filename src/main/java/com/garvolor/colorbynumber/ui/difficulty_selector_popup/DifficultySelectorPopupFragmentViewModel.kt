/*
 * Publishes the interactor's state flow to the popup view as LiveData; the view model keeps no
 * state of its own.
 */
package com.garvolor.colorbynumber.ui.difficulty_selector_popup

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData

import com.garvolor.common.mvvm.base.view_model.ViewModelBase

import com.garvolor.colorbynumber.domain.interactor.difficulty_selector_popup.IDifficultySelectorPopupFragmentInteractor
import com.garvolor.colorbynumber.domain.interactor.difficulty_selector_popup.DifficultySelectorState

import javax.inject.Inject

class DifficultySelectorPopupFragmentViewModel @Inject constructor(
    interactor: IDifficultySelectorPopupFragmentInteractor
) : ViewModelBase(), IDifficultySelectorPopupFragmentViewModel {

    /**
     * asLiveData collects the flow only while the LiveData has active observers, so the view
     * receives the latest state once it starts observing.
     */
    override val state: LiveData<DifficultySelectorState> =
        interactor.stateFlow.asLiveData()

    override fun init(restored: Boolean) {

    }
}
