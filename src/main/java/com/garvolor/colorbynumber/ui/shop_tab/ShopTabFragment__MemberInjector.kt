/*
 * Injects ShopTabFragment's fields from a Toothpick scope. It first runs the TabFragment injector
 * so inherited fields are filled, then resolves viewModel and actions by their interface types
 * from the same scope.
 */
package com.garvolor.colorbynumber.ui.shop_tab

import com.garvolor.colorbynumber.ui.base.TabFragment
import com.garvolor.colorbynumber.ui.base.TabFragment__MemberInjector

import com.garvolor.colorbynumber.domain.interactor.shop_tab.IShopTabFragmentActions

import toothpick.MemberInjector
import toothpick.Scope

import com.garvolor.colorbynumber.ui.shop_tab.IShopTabFragmentViewModel

class ShopTabFragment__MemberInjector : MemberInjector<ShopTabFragment> {

    override fun inject(target: ShopTabFragment, scope: Scope) {
        superMemberInjector.inject(target, scope)
        // Both lookups use the unnamed binding of each interface.
        target.viewModel = scope.getInstance(IShopTabFragmentViewModel::class.java) as IShopTabFragmentViewModel
        target.actions = scope.getInstance(IShopTabFragmentActions::class.java) as IShopTabFragmentActions
    }

    private val superMemberInjector: MemberInjector<TabFragment> =
        TabFragment__MemberInjector()
}
