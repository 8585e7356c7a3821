/*
 * Builds ShopTabFragmentViewModel for Toothpick. It resolves IShopTabFragmentInteractor from the
 * requesting scope, calls the constructor, and then runs the BaseViewModel member injector on the
 * new object. All annotation flags return false, so each request yields a new view model rather
 * than a cached one.
 */
package com.garvolor.colorbynumber.ui.shop_tab

import com.garvolor.common.mvvm.base.view_model.BaseViewModel
import com.garvolor.common.mvvm.base.view_model.BaseViewModel__MemberInjector

import com.garvolor.colorbynumber.domain.interactor.shop_tab.IShopTabFragmentInteractor

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class ShopTabFragmentViewModel__Factory : Factory<ShopTabFragmentViewModel> {

    private val memberInjector: MemberInjector<BaseViewModel> = BaseViewModel__MemberInjector()

    override fun createInstance(scope: Scope): ShopTabFragmentViewModel {
        val targetScope = getTargetScope(scope)
        val param1 = targetScope.getInstance(IShopTabFragmentInteractor::class.java) as IShopTabFragmentInteractor
        val instance = ShopTabFragmentViewModel(param1)
        // Field injection has to follow construction because the fields declared on BaseViewModel
        // can only be set on an existing instance. Without this step they would stay unset.
        memberInjector.inject(instance, targetScope)
        return instance
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }
}
