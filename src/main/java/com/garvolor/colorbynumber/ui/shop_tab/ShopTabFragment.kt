package com.garvolor.colorbynumber.ui.shop_tab

import bindings.ShopTabBindings

import com.garvolor.colorbynumber.ui.base.TabFragment

import javax.inject.Inject

import l11.a_2

import screens.ShopScreen

import shopdomain.ScreenKind

import shoptabdomain.IShopTabFragmentActions

import tabs.NavigationNode

import toothpick.Scope
import toothpick.ktp.binding.module

import viewmodel.IShopTabFragmentViewModel
import com.garvolor.common.mvvm.base.view_model.installViewModel
import com.garvolor.common.mvvm.base.view_model.toBundle

import com.garvolor.common.mvvm.base.scope.NodeName

class ShopTabFragment : TabFragment()
{
    companion object {
        /**
         * Always attaches arguments built from a fresh ShopTabFragmentState, so this path never
         * yields a fragment without a bundle.
         */
        fun getInstance(): ShopTabFragment {
            val fragment = ShopTabFragment()
            val args = ShopTabFragmentState().toBundle()
            fragment.arguments = args
            return fragment
        }
    }

    class Placeholder

    init {
        Placeholder()
    }

    // region Injection

    override fun injectMembers(scope: Scope) {
        // Fills viewModel and actions. Both are lateinit and throw if read before this runs.
        scope.inject(this)
    }

    override fun installBindings(scope: Scope) {
        // ShopTabBindings is installed first, so its bindings are already in the scope when
        // installViewModel runs.
        scope.installModules(module(ShopTabBindings(14)))
        scope.installViewModel(this)
    }

    // endregion

    // region ViewModel

    @field:Inject lateinit var viewModel: IShopTabFragmentViewModel

    // endregion

    // region Actions

    @field:Inject lateinit var actions: IShopTabFragmentActions

    // endregion

    override val launchScreen: a_2
        get() =  ShopScreen(ScreenKind.Tab)

    // region Props and Parameters

    override val nodeName: NodeName
        = NavigationNode.SHOP_TAB

    // endregion

    override fun onDestroyViewInternal() {
        // The base teardown runs before this class's own step.
        super.onDestroyViewInternal()
        Placeholder()
    }
}
