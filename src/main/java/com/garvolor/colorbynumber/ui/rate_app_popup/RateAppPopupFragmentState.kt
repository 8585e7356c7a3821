/*
 * Gives the rate-app popup a Parcelable state object with no properties, usable wherever
 * IRateAppPopupFragmentState or IInnerCopyable is expected.
 */
package com.garvolor.colorbynumber.ui.rate_app_popup

import android.os.Parcelable
import com.garvolor.colorbynumber.domain.interactor.rate_app_popup.IRateAppPopupFragmentState
import com.garvolor.common.mvvm.base.interactor.IInnerCopyable
import kotlinx.parcelize.Parcelize

@Parcelize
class RateAppPopupFragmentState()
    : Parcelable,
    IInnerCopyable,
    IRateAppPopupFragmentState
{
    override fun copyInner(): RateAppPopupFragmentState {
        return this
    }
}
