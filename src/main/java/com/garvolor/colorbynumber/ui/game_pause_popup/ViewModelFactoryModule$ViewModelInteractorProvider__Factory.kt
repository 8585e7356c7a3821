/*
 * Creates a ViewModelInteractorProvider, the provider that exposes one
 * IGamePausePopupFragmentInteractorDi under the interactor and actions interfaces. No annotation
 * flags are set and getTargetScope keeps the caller's scope, so the dependency is looked up
 * wherever the provider is requested.
 */
package com.garvolor.colorbynumber.ui.game_pause_popup

import com.garvolor.colorbynumber.domain.interactor.game_pause_popup.IGamePausePopupFragmentInteractorDi

import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$ViewModelInteractorProvider__Factory` :
    Factory<ViewModelFactoryModule.ViewModelInteractorProvider> {
    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): ViewModelFactoryModule.ViewModelInteractorProvider {
        val targetScope = getTargetScope(scope)
        // This resolves through the singleton binding to GamePausePopupFragmentInteractor in
        // ViewModelFactoryModule, so providers built in that scope share one interactor.
        val fragmentInteractorDi = targetScope.getInstance(IGamePausePopupFragmentInteractorDi::class.java)
        return ViewModelFactoryModule.ViewModelInteractorProvider(fragmentInteractorDi)
    }
}
