/*
 * Exposes the interactor's screen state flow as LiveData, so the fragment's observer gets each
 * state only while its view lifecycle is active; init does nothing.
 */
package com.garvolor.colorbynumber.ui.ad_break

import com.garvolor.colorbynumber.domain.interactor.ad_break.IAdBreakFragmentInteractor

import com.garvolor.common.mvvm.base.view_model.ViewModelBase

import javax.inject.Inject

import androidx.lifecycle.asLiveData


class AdBreakFragmentViewModel @Inject constructor(
    interactor: IAdBreakFragmentInteractor
) : ViewModelBase(), IAdBreakFragmentViewModel {

    override val screenState = interactor.screenStateFlow.asLiveData()

    override fun init(restored: Boolean) {}
}
