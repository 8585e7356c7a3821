/*
 * Builds ViewModelInteractorProvider by resolving INoAdsLeftDialogInteractorDi from the requesting
 * scope. ViewModelFactoryModule binds that type to NoAdsLeftDialogInteractor as a singleton, so
 * every provider made in that scope wraps the same interactor.
 */
package com.garvolor.colorbynumber.ui.dialogs.no_ads_left

import com.garvolor.colorbynumber.domain.interactor.dialogs.INoAdsLeftDialogInteractorDi
import toothpick.Factory
import toothpick.Scope

@Suppress("unused")
class `ViewModelFactoryModule$ViewModelInteractorProvider__Factory` : Factory<ViewModelFactoryModule.ViewModelInteractorProvider> {
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): ViewModelFactoryModule.ViewModelInteractorProvider {
        val targetScope = getTargetScope(scope)
        val param0: INoAdsLeftDialogInteractorDi = targetScope.getInstance(INoAdsLeftDialogInteractorDi::class.java)
        return ViewModelFactoryModule.ViewModelInteractorProvider(param0)
    }

    /**
     * No annotation flags are set here; caching of the provider's result comes from the
     * providesSingleton in the module's binding.
     */
    override fun hasProvidesSingletonAnnotation(): Boolean = false
    override fun hasProvidesReleasableAnnotation(): Boolean = false
    override fun hasSingletonAnnotation(): Boolean = false
    override fun hasScopeAnnotation(): Boolean = false
    override fun hasReleasableAnnotation(): Boolean = false
}
