/*
 * Builds a SketchColoringWellDoneFragmentInteractor for Toothpick by looking up each of its
 * fifteen constructor dependencies in the scope it is asked from and passing them in.
 * createInstance first asks getTargetScope which scope to read, and that method hands back the
 * caller's scope unchanged. The has* methods all answer false, so Toothpick treats the interactor
 * as unscoped and does not hold one shared instance for later requests.
 */
package com.garvolor.colorbynumber.domain.interactor.sketch_coloring_well_done

import com.garvolor.vbplugin.domain.core.apis.CoreAdsApi
import com.garvolor.common.mvvm.base.interactor.State
import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsInteractor
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.IGameDataProviderDomain
import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.colorbynumber.domain.core.IFragmentLifecycle
import com.garvolor.colorbynumber.domain.core.IFragmentNavigationLifecycle
import com.garvolor.common.time.IDateTimeProvider
import toothpick.Factory
import toothpick.Scope
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.colorbynumber.domain.interactor.IAudioInteractor
import com.garvolor.colorbynumber.domain.interactor.IInterstitialInteractor
import com.garvolor.colorbynumber.domain.interactor.IPopupInteractor
import com.garvolor.colorbynumber.domain.interactor.IRateUsInteractor

/**
 * Being internal, this factory can only be referenced from code in the same module.
 */
internal class SketchColoringWellDoneFragmentInteractor__Factory : Factory<SketchColoringWellDoneFragmentInteractor> {

    override fun createInstance(scope: Scope): SketchColoringWellDoneFragmentInteractor {
        val targetScope = getTargetScope(scope)
        // The arguments are positional, so their order must follow the constructor's parameter
        // list. Each getInstance call is keyed by the interface's class, and a dependency with no
        // binding in the scope makes the lookup fail before the interactor exists.
        return SketchColoringWellDoneFragmentInteractor(
            targetScope.getInstance(IDispatchers::class.java) as IDispatchers,
            targetScope.getInstance(State::class.java) as State<ISketchColoringWellDoneFragmentState>,
            targetScope.getInstance(ISketchColoringWellDoneFragmentRouter::class.java) as ISketchColoringWellDoneFragmentRouter,
            targetScope.getInstance(IFragmentInteractorParams::class.java) as IFragmentInteractorParams,
            targetScope.getInstance(IFragmentLifecycle::class.java) as IFragmentLifecycle,
            targetScope.getInstance(IFragmentNavigationLifecycle::class.java) as IFragmentNavigationLifecycle,
            targetScope.getInstance(ISketchColoringWellDoneFragmentAnalyticsInteractor::class.java) as ISketchColoringWellDoneFragmentAnalyticsInteractor,
            targetScope.getInstance(IInterstitialInteractor::class.java) as IInterstitialInteractor,
            targetScope.getInstance(IRateUsInteractor::class.java) as IRateUsInteractor,
            targetScope.getInstance(IAudioInteractor::class.java) as IAudioInteractor,
            targetScope.getInstance(IDateTimeProvider::class.java) as IDateTimeProvider,
            targetScope.getInstance(IGameDataProviderDomain::class.java) as IGameDataProviderDomain,
            targetScope.getInstance(IPopupInteractor::class.java) as IPopupInteractor,
            targetScope.getInstance(CoreAdsApi::class.java) as CoreAdsApi,
            targetScope.getInstance(IUserBenefitsInteractor::class.java) as IUserBenefitsInteractor
        )
    }

    /**
     * Returning the incoming scope means every lookup uses the scope the injection was requested
     * from, with no move to a parent or annotated scope.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * These flags tell Toothpick that no provider, scope, singleton or releasable annotation
     * applies, so caching is left to whatever binding the scope itself declares.
     */
    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }
  }
