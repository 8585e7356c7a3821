/*
 * Parcelable shop tab state with no fields.
 */
package com.garvolor.colorbynumber.ui.shop_tab

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.garvolor.common.mvvm.base.interactor.IInnerCopyable as ICopyableState

@Parcelize
class ShopTabFragmentState : Parcelable, ICopyableState {
    /**
     * With no fields, the object itself serves as its own copy.
     */
    override fun copyInner(): ShopTabFragmentState {
        return this
    }
}
