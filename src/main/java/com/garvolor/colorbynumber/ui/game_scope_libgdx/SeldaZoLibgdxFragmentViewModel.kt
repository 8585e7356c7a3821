package com.garvolor.colorbynumber.ui.game_scope_libgdx

import com.garvolor.common.mvvm.base.view_model.ViewModelBase
import javax.inject.Inject
import com.garvolor.common.mvvm.base.interactor.State
import com.garvolor.colorbynumber.domain.interactor.game_scope_libgdx.ISeldaZoLibgdxFragmentInteractor
import com.garvolor.colorbynumber.domain.interactor.game_scope_libgdx.ISeldaZoLibgdxFragmentState

/** The game scope's view model: the scope shows nothing of its own, its interactor does the work. */
class SeldaZoLibgdxFragmentViewModel @Inject constructor(
    interactor: ISeldaZoLibgdxFragmentInteractor,
    state: State<ISeldaZoLibgdxFragmentState>
) : ViewModelBase(), ISeldaZoLibgdxFragmentViewModel {

    /**
     * The restored flag is ignored, so a fresh start and a restored start behave the same.
     */
    override fun init(restored: Boolean) = Unit
}
