package com.garvolor.colorbynumber.ui.game_scope_libgdx

import com.garvolor.common.mvvm.base.view_model.IViewModelInitializer
import com.garvolor.common.mvvm.base.view_model.ViewModelBase
import javax.inject.Inject
import com.garvolor.common.mvvm.base.interactor.State
import q40.ISeldaZoLibgdxFragmentInteractor
import q40.ISeldaZoLibgdxFragmentState

class SeldaZoLibgdxFragmentViewModel @Inject constructor(
    interactor: ISeldaZoLibgdxFragmentInteractor,
    state: State<ISeldaZoLibgdxFragmentState>
) : ViewModelBase(), IViewModelInitializer {

    /**
     * The restored flag is ignored, so a fresh start and a restored start behave the same.
     */
    override fun init(restored: Boolean) = Unit
}
