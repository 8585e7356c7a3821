/*
 * A Toothpick factory for NoMoreBucketsDialogViewModel. It resolves the router, the State, the
 * popup interactor and the dialog interactor from the requesting scope, calls the constructor, and
 * then runs the BaseViewModel member injector on the result. Member injection needs an existing
 * instance, so members injected this way are still unset while the constructor runs. All
 * annotation queries return false, so every call yields a new view model.
 */
package com.garvolor.colorbynumber.ui.dialogs.no_more_buckets

import com.garvolor.common.mvvm.base.view_model.BaseViewModel
import com.garvolor.common.mvvm.base.view_model.BaseViewModel__MemberInjector
import com.garvolor.colorbynumber.domain.interactor.dialogs.INoMoreBucketsDialogInteractor
import com.garvolor.colorbynumber.domain.interactor.dialogs.INoMoreBucketsDialogRouter
import com.garvolor.colorbynumber.domain.interactor.dialogs.NoMoreBucketsDialogState
import com.garvolor.common.mvvm.base.interactor.State
import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope
import com.garvolor.colorbynumber.domain.interactor.IPopupInteractor

class NoMoreBucketsDialogViewModel__Factory : Factory<NoMoreBucketsDialogViewModel> {
    private val memberInjector: MemberInjector<BaseViewModel> =
        BaseViewModel__MemberInjector()

    override fun createInstance(scope: Scope): NoMoreBucketsDialogViewModel {
        val targetScope = getTargetScope(scope)
        val router: INoMoreBucketsDialogRouter =
            targetScope.getInstance(INoMoreBucketsDialogRouter::class.java)
        // Type arguments are erased, so this cast is unchecked. The State bound in the scope must
        // really hold a NoMoreBucketsDialogState, or the view model fails when it reads the value.
        @Suppress("UNCHECKED_CAST")
        val state = targetScope.getInstance(State::class.java) as State<NoMoreBucketsDialogState>
        val popupInteractor: IPopupInteractor =
            targetScope.getInstance(IPopupInteractor::class.java)
        val noMoreBucketsDialogInteractor: INoMoreBucketsDialogInteractor =
            targetScope.getInstance(INoMoreBucketsDialogInteractor::class.java)
        val noMoreBucketsDialogViewModel =
            NoMoreBucketsDialogViewModel(
                router,
                state,
                popupInteractor,
                noMoreBucketsDialogInteractor
            )
        memberInjector.inject(noMoreBucketsDialogViewModel, targetScope)
        return noMoreBucketsDialogViewModel
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

}
