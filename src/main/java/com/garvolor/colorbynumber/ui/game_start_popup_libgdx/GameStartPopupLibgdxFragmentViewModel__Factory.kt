/*
 * Creates GameStartPopupLibgdxFragmentViewModel for Toothpick. It fetches the interactor from the
 * given scope and passes it to the constructor, then a BaseViewModel member injector fills that
 * base type's injected fields. No scope, singleton or releasable annotation is reported, so the
 * result is tied to no scope.
 */
package com.garvolor.colorbynumber.ui.game_start_popup_libgdx

import com.garvolor.colorbynumber.domain.interactor.game_start_popup_libgdx.IGameStartPopupLibgdxFragmentInteractor
import com.garvolor.common.mvvm.base.view_model.BaseViewModel
import com.garvolor.common.mvvm.base.view_model.BaseViewModel__MemberInjector

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class GameStartPopupLibgdxFragmentViewModel__Factory : Factory<GameStartPopupLibgdxFragmentViewModel> {
    /**
     * A single injector instance is reused for every view model this factory creates.
     */
    private val memberInjector: MemberInjector<BaseViewModel> = BaseViewModel__MemberInjector()

    override fun createInstance(scope: Scope): GameStartPopupLibgdxFragmentViewModel {
        val scope: Scope = getTargetScope(scope)
        val result = GameStartPopupLibgdxFragmentViewModel(
            interactor = scope.getInstance(IGameStartPopupLibgdxFragmentInteractor::class.java)
        )
        // Runs after construction because it writes into the built object. Without it,
        // BaseViewModel's injected members would stay unset.
        memberInjector.inject(result, scope)
        return result
    }

    override fun hasReleasableAnnotation() = false

    override fun hasScopeAnnotation() = false

    override fun hasSingletonAnnotation() = false

    override fun hasProvidesSingletonAnnotation() = false

    override fun hasProvidesReleasableAnnotation() = false

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }
}
