/*
 * View model for the shop tab. It takes an IShopTabFragmentInteractor but keeps no reference to
 * it, and its init does nothing whether restored or not.
 */
package com.garvolor.colorbynumber.ui.shop_tab

import com.garvolor.common.mvvm.base.view_model.ViewModelBase

import javax.inject.Inject

import com.garvolor.colorbynumber.domain.interactor.shop_tab.IShopTabFragmentInteractor


class ShopTabFragmentViewModel @Inject constructor(
    interactor: IShopTabFragmentInteractor
) : ViewModelBase(), IShopTabFragmentViewModel
{
    // region IShopTabFragmentViewModel

    override fun init(restored: Boolean) {
        // no operations
    }

    // endregion
}
