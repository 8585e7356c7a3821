/*
 * Builds a ViewModelFactoryModule.ViewModelInteractorProvider for Toothpick by resolving the game
 * start popup interactor in the requesting scope and wrapping it. The module binds the actions
 * interface to this provider, so a request for actions ends up here.
 */
package com.garvolor.colorbynumber.ui.game_start_popup_libgdx

import com.garvolor.colorbynumber.domain.interactor.game_start_popup_libgdx.IGameStartPopupLibgdxFragmentInteractor
import toothpick.Factory
import toothpick.Scope

internal class `ViewModelFactoryModule$ViewModelInteractorProvider__Factory` :
    Factory<ViewModelFactoryModule.ViewModelInteractorProvider> {
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): ViewModelFactoryModule.ViewModelInteractorProvider {
        val targetScope = getTargetScope(scope)
        // This lookup follows the module's singleton binding of the interactor interface, so the
        // provider wraps the same instance other injections receive in that scope.
        val param1: IGameStartPopupLibgdxFragmentInteractor =
            targetScope.getInstance(IGameStartPopupLibgdxFragmentInteractor::class.java)
        return ViewModelFactoryModule.ViewModelInteractorProvider(
            param1,
        )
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

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }
}
