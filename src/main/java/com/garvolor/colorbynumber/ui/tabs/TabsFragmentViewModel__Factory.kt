/*
 * Creates a TabsFragmentViewModel for Toothpick. It resolves ITabsControllerObserver from the
 * requesting scope for the constructor, then runs BaseViewModel's member injector on the new
 * object to fill the base class's injected fields.
 */
package com.garvolor.colorbynumber.ui.tabs

import com.garvolor.common.mvvm.base.view_model.BaseViewModel
import com.garvolor.common.mvvm.base.view_model.BaseViewModel__MemberInjector
import com.garvolor.colorbynumber.domain.interactor.tabs.ITabsControllerObserver
import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class TabsFragmentViewModel__Factory : Factory<TabsFragmentViewModel> {

    /**
     * One injector is kept and reused for every instance this factory creates.
     */
    private val memberInjector: MemberInjector<BaseViewModel> = BaseViewModel__MemberInjector()

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): TabsFragmentViewModel {
        val targetScope = getTargetScope(scope)
        val targetInstance = TabsFragmentViewModel(
                targetScope.getInstance(ITabsControllerObserver::class.java))
        // Injection runs after construction, so fields it sets are not yet available inside the
        // constructor or property initializers.
        memberInjector.inject(targetInstance, targetScope)
        return targetInstance
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }
}
