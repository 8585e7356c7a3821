/*
 * Creates NoAdsLeftDialogViewModel for Toothpick in two steps. First it injects the constructor,
 * with all four dependencies resolved by type from the requesting scope. Then it injects the
 * BaseViewModel fields through BaseViewModel__MemberInjector.
 */
package com.garvolor.colorbynumber.ui.dialogs.no_ads_left

import com.garvolor.colorbynumber.domain.interactor.IAnalyticsInteractor
import com.garvolor.common.mvvm.base.view_model.BaseViewModel
import com.garvolor.common.mvvm.base.view_model.BaseViewModel__MemberInjector
import com.garvolor.common.coroutines.IApplicationScope
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.colorbynumber.domain.interactor.dialogs.INoAdsLeftDialogRouter
import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

@Suppress("unused")
class NoAdsLeftDialogViewModel__Factory : Factory<NoAdsLeftDialogViewModel> {
    /**
     * One member injector per factory, reused for every view model this factory creates.
     */
    private val memberInjector: MemberInjector<BaseViewModel> = BaseViewModel__MemberInjector()
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): NoAdsLeftDialogViewModel {
        val targetScope = getTargetScope(scope)
        val param0: INoAdsLeftDialogRouter = targetScope.getInstance(INoAdsLeftDialogRouter::class.java)
        val param1: IDispatchers = targetScope.getInstance(IDispatchers::class.java)
        val param2: IApplicationScope = targetScope.getInstance(IApplicationScope::class.java)
        val param3: IAnalyticsInteractor = targetScope.getInstance(IAnalyticsInteractor::class.java)
        // Arguments follow the constructor's order: router, dispatchers, application scope,
        // analytics. Each of these types must be resolvable in the scope the factory is asked
        // from.
        val modelInstance: NoAdsLeftDialogViewModel = NoAdsLeftDialogViewModel(param0, param1, param2, param3)
        // Field injection runs only after the constructor returns, so the base members are not yet
        // set while the constructor runs.
        memberInjector.inject(modelInstance, targetScope)
        return modelInstance
    }

    /**
     * No caching annotation is reported, so keeping a single view model depends on the binding
     * that asks for it.
     */
    override fun hasProvidesSingletonAnnotation(): Boolean = false
    override fun hasProvidesReleasableAnnotation(): Boolean = false
    override fun hasSingletonAnnotation(): Boolean = false
    override fun hasScopeAnnotation(): Boolean = false
    override fun hasReleasableAnnotation(): Boolean = false
}
