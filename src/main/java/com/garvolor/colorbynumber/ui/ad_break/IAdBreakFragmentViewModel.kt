package com.garvolor.colorbynumber.ui.ad_break

import androidx.lifecycle.LiveData
import com.garvolor.colorbynumber.domain.interactor.ad_break.AdBreakScreenState
import com.garvolor.common.mvvm.base.view_model.IFragmentViewModel

/** What the ad-break popup shows: its hints reward, the collect animation, then nothing. */
interface IAdBreakFragmentViewModel : IFragmentViewModel {
    val screenState: LiveData<AdBreakScreenState>
}
