package com.garvolor.colorbynumber.ui.difficulty_selector_popup

import androidx.lifecycle.LiveData
import com.garvolor.colorbynumber.domain.interactor.difficulty_selector_popup.DifficultySelectorState
import com.garvolor.common.mvvm.base.view_model.IFragmentViewModel

/**
 * The difficulty selector popup's view model as its fragment sees it: the popup's state as its
 * interactor publishes it.
 */
interface IDifficultySelectorPopupFragmentViewModel : IFragmentViewModel {
    val state: LiveData<DifficultySelectorState>
}
