package com.garvolor.colorbynumber.ui.rate_app_popup

import android.os.Parcelable
import interactor.CopyableState
import kotlinx.parcelize.Parcelize

@Parcelize
class RateAppPopupFragmentState()
    : Parcelable,
    CopyableState<RateAppPopupFragmentState>
{
    /**
     * With no fields to copy, this same instance serves as the copy.
     */
    override fun copyInner(): RateAppPopupFragmentState {
        return this
    }
}
