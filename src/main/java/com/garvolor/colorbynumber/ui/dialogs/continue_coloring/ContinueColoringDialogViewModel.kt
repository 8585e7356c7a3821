/*
 * View model for the continue-coloring dialog that forwards the three user actions straight to the
 * interactor and keeps no state of its own; init does nothing, whether or not the view model was
 * restored.
 */
package com.garvolor.colorbynumber.ui.dialogs.continue_coloring

import com.garvolor.common.mvvm.base.view_model.ViewModelBase

import com.garvolor.colorbynumber.domain.interactor.dialogs.IContinueColoringDialogInteractor

import javax.inject.Inject

import com.garvolor.common.coroutines.IDispatchers

class ContinueColoringDialogViewModel @Inject constructor(
    dispatchers: IDispatchers,
    private val interactor: IContinueColoringDialogInteractor
) : ViewModelBase(), IContinueColoringDialogViewModel {
    override fun init(restored: Boolean) {}

    override fun onContinuePainting() = interactor.onContinueClicked()

    override fun onChooseAnother() = interactor.onChooseAnotherClicked()

    override fun onBackPressed() = interactor.onBackPressed()
}
