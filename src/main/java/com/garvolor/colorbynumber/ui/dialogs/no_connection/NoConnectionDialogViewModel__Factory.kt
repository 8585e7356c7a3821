/*
 * A Toothpick factory that builds NoConnectionDialogViewModel. It resolves each constructor
 * dependency by class from the requesting scope, then runs BaseViewModel's member injector on the
 * new instance. Every annotation query returns false, so each request produces a new, unscoped
 * view model.
 */
package com.garvolor.colorbynumber.ui.dialogs.no_connection

import com.garvolor.colorbynumber.domain.utils.SingleJobCoroutineLauncher
import com.garvolor.common.mvvm.base.view_model.BaseViewModel
import com.garvolor.common.mvvm.base.view_model.BaseViewModel__MemberInjector
import com.garvolor.common.coroutines.IApplicationScope
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.colorbynumber.domain.interactor.dialogs.INoConnectionDialogArgs
import com.garvolor.colorbynumber.domain.interactor.dialogs.INoConnectionDialogRouter
import com.garvolor.colorbynumber.domain.interactor.IAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.IPopupInteractor
import com.garvolor.common.mvvm.base.interactor.State
import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

@Suppress("ClassName")
class NoConnectionDialogViewModel__Factory : Factory<NoConnectionDialogViewModel> {

    private val memberInjector: MemberInjector<BaseViewModel> =
        BaseViewModel__MemberInjector()

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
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

    /**
     * The scope is queried with the raw State class, so the generic argument is unchecked. A State
     * holding something else fails only later, when its value is used as INoConnectionDialogArgs.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createInstance(scope: Scope): NoConnectionDialogViewModel {
        // The arguments below are positional and must follow the constructor's parameter order:
        // router, popup interactor, State, dispatchers, application scope, analytics, launcher.
        val targetScope = getTargetScope(scope)
        val noConnectionDialogViewModel = NoConnectionDialogViewModel(
            INoConnectionDialogRouter::class.java.let(
                targetScope::getInstance
            ),
            IPopupInteractor::class.java.let(targetScope::getInstance),
            State::class.java.let(targetScope::getInstance) as State<INoConnectionDialogArgs>,
            IDispatchers::class.java.let(targetScope::getInstance),
            IApplicationScope::class.java.let(targetScope::getInstance),
            IAnalyticsInteractor::class.java.let(targetScope::getInstance),
            SingleJobCoroutineLauncher::class.java.let(
                targetScope::getInstance
            )
        )
        // Member injection runs after construction, so injected base members are unset while the
        // constructor body runs.
        memberInjector.inject(noConnectionDialogViewModel, targetScope)
        return noConnectionDialogViewModel
    }
}
