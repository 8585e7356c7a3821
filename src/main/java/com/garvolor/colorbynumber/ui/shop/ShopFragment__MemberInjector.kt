/*
 * Fills ShopFragment's viewModel and actions fields from a Toothpick scope once the fragment
 * exists. The casts assume each binding returns the requested interface.
 */
package com.garvolor.colorbynumber.ui.shop

import com.garvolor.colorbynumber.domain.interactor.shop.IShopFragmentActions
import com.garvolor.colorbynumber.ui.shop.IShopFragmentViewModel
import toothpick.MemberInjector
import toothpick.Scope

class ShopFragment__MemberInjector : MemberInjector<ShopFragment> {

  override fun inject(target : ShopFragment, scope: Scope) {
    target.viewModel = scope.getInstance(IShopFragmentViewModel::class.java) as IShopFragmentViewModel
    target.actions = scope.getInstance(IShopFragmentActions::class.java) as IShopFragmentActions
  }

}
