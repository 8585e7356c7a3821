/*
 * Constructs MainActivityViewModel from ten dependencies looked up in the given scope, then runs
 * BaseViewModel's member injector on the new object. The State argument is looked up by raw class,
 * so the scope must hold a State binding such as the one withSavedState installs. All
 * has*Annotation methods return false, so this factory does no caching of its own; reuse comes
 * from ViewModelProvider or from providesSingleton bindings in the module.
 */
package com.garvolor.colorbynumber.ui.main

import com.garvolor.colorbynumber.domain.interactor.AppStateInteractor
import com.garvolor.colorbynumber.domain.interactor.IAppStartupInteractor
import com.garvolor.colorbynumber.domain.use_case.LandscapeEnabledUseCase
import com.garvolor.common.mvvm.base.view_model.BaseViewModel
import com.garvolor.common.mvvm.base.view_model.BaseViewModel__MemberInjector
import com.garvolor.colorbynumber.ui.infosystem.IInfoSystemPopupTriggerInteractor
import com.garvolor.colorbynumber.domain.interactor.main.MainActivityInteractor2
import com.garvolor.common.mvvm.base.interactor.State
import com.garvolor.colorbynumber.domain.utils.IPremiumPopupManager
import com.garvolor.colorbynumber.domain.utils.IUnlockImageRewardedPopupManager
import com.garvolor.colorbynumber.domain.interactor.subscription.ISubscriptionInteractor
import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope
import com.garvolor.colorbynumber.utils.IScreenTrackerUi

class MainActivityViewModel__Factory : Factory<MainActivityViewModel> {
    /**
     * A single injector is created per factory and reused for every view model it builds.
     */
    private val memberInjector: MemberInjector<BaseViewModel> = BaseViewModel__MemberInjector()

    public override fun createInstance(scope: Scope): MainActivityViewModel {
      val targetScope = getTargetScope(scope)
      // Each lookup ending in !! throws a NullPointerException if the scope returns null for that
      // type.
      val param1 = targetScope.getInstance(MainActivityInteractor2::class.java)!!
      // Generics are erased, so this lookup yields a raw State, and the MainActivityArgs type
      // argument is only asserted by the unchecked cast.
      val param2 = targetScope.getInstance(State::class.java) as State<MainActivityArgs>
      val param3 = targetScope.getInstance(IInfoSystemPopupTriggerInteractor::class.java)!!
      val param4 = targetScope.getInstance(ISubscriptionInteractor::class.java)!!
      val param5 = targetScope.getInstance(IPremiumPopupManager::class.java)!!
      val param6 = targetScope.getInstance(IScreenTrackerUi::class.java)!!
      val param7 = targetScope.getInstance(LandscapeEnabledUseCase::class.java)!!
      val param8 = targetScope.getInstance(IUnlockImageRewardedPopupManager::class.java)!!
      val param9 = targetScope.getInstance(IAppStartupInteractor::class.java)!!
      val param10 = targetScope.getInstance(AppStateInteractor::class.java)!!
      val mainActivityViewModel = MainActivityViewModel(param1, param2, param3, param4, param5, param6, param7, param8, param9, param10)
      // Members declared in BaseViewModel are filled in only after the constructor returns, from
      // the same targetScope, so they are not yet set while the constructor runs.
      memberInjector.inject(mainActivityViewModel, targetScope)
      return mainActivityViewModel
    }

    public override fun getTargetScope(scope: Scope): Scope {
      return scope
    }

    public override fun hasScopeAnnotation(): Boolean {
      return false
    }

    public override fun hasSingletonAnnotation(): Boolean {
      return false
    }

    public override fun hasProvidesSingletonAnnotation(): Boolean {
      return false
    }

    public override fun hasReleasableAnnotation(): Boolean {
      return false
    }

    public override fun hasProvidesReleasableAnnotation(): Boolean {
      return false
    }
}
