/*
 * Builds a DiscolorAllPicturesDialogViewModel in two steps. First it resolves an IPopupInteractor
 * and passes it to the constructor, then it runs the BaseViewModel member injector on the new
 * instance with the same scope. Every annotation query answers false, so each request gives a
 * fresh view model.
 */
package com.garvolor.colorbynumber.ui.dialogs.discolor_all

import com.garvolor.common.mvvm.base.view_model.BaseViewModel
import com.garvolor.common.mvvm.base.view_model.BaseViewModel__MemberInjector

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

import com.garvolor.colorbynumber.domain.interactor.IPopupInteractor

class DiscolorAllPicturesDialogViewModel__Factory : Factory<DiscolorAllPicturesDialogViewModel> {

    /**
     * One injector is kept per factory and reused for every instance this factory creates.
     */
    private val memberInjector: MemberInjector<BaseViewModel> = BaseViewModel__MemberInjector()

    override fun createInstance(scope: Scope): DiscolorAllPicturesDialogViewModel {
        val targetScope = getTargetScope(scope)
        val param1 = targetScope.getInstance(IPopupInteractor::class.java)
        val instance = DiscolorAllPicturesDialogViewModel(param1)
        // Member injection runs only after the constructor returns, so any fields it sets are not
        // yet set while the constructor runs.
        memberInjector.inject(instance, targetScope)
        return instance
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }
}
