package com.garvolor.colorbynumber.ui.dialogs.continue_coloring

import com.garvolor.common.mvvm.base.view_model.ViewModelBase

import continuecoloring.Initializable

import dialogs.IContinueColoringDialogInteractor

import javax.inject.Inject

import com.garvolor.common.coroutines.IDispatchers

/**
 * Built by ContinueColoringDialogViewModel__Factory, which also injects BaseViewModel members.
 */
class ContinueColoringDialogViewModel @Inject constructor(
    dispatchers: IDispatchers,
    interactor: IContinueColoringDialogInteractor
) : ViewModelBase(), Initializable {
    override fun init(restored: Boolean) {}
}
