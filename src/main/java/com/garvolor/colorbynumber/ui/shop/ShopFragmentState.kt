/*
 * Parcelable shop screen state holding the source it was opened from plus two flags, so it can be
 * saved and restored with the screen; copyInner changes both flags in one step.
 */
package com.garvolor.colorbynumber.ui.shop

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.garvolor.colorbynumber.domain.interactor.shop.IShopFragmentState
import com.garvolor.colorbynumber.domain.model.ShopSource as IdleState

@Parcelize
data class ShopFragmentState(
    override val source: IdleState,
    override val isAnyPurchaseSuccess: Boolean = false,
    override val isScrolledToSelectedPosition: Boolean = false,
) : Parcelable, IShopFragmentState {

    /**
     * Both flags must be given, and source always comes over unchanged from this instance.
     */
    override fun copyInner(
        isAnyPurchaseSuccess: Boolean,
        isScrolledToSelectedPosition: Boolean,
    ): ShopFragmentState {
        return copy(
            isAnyPurchaseSuccess = isAnyPurchaseSuccess,
            isScrolledToSelectedPosition = isScrolledToSelectedPosition,
        )
    }
}
