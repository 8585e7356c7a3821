/*
 * View model for the template screen that exposes sampleData as LiveData; init starts the screen's
 * init action as a coroutine.
 */
package com.garvolor.colorbynumber.ui.template

import javax.inject.Inject
import kotlinx.coroutines.launch
import com.garvolor.common.mvvm.base.view_model.ViewModelBase
import templateapi.ITemplateFragmentInteractor
import templateapi.ITemplateFragmentViewModel
import templateapi.TemplateFragmentInitAction
import androidx.lifecycle.MutableLiveData

class TemplateFragmentViewModel @Inject constructor(
    interactor: ITemplateFragmentInteractor
) : ViewModelBase(),
    ITemplateFragmentViewModel {

    override val sampleData = MutableLiveData()

    override fun init(restored: Boolean) {
        // The action runs in viewModelScope, so it is cancelled when the view model is cleared; a
        // call with restored true launches it the same way as false.
        viewModelScope.launch(block = TemplateFragmentInitAction())
    }
}
