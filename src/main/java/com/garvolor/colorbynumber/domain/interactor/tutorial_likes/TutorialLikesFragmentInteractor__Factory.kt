/*
 * Builds TutorialLikesFragmentInteractor for the Toothpick injector. createInstance makes one
 * getInstance call per constructor dependency, eight in all, each keyed by class in the requesting
 * scope, casts each result to its declared type and passes them on. All annotation flags are
 * false, so no scope, singleton or releasable binding is declared.
 */
package com.garvolor.colorbynumber.domain.interactor.tutorial_likes

import toothpick.Factory
import toothpick.Scope

class TutorialLikesFragmentInteractor__Factory : Factory<TutorialLikesFragmentInteractor> {

    override fun hasScopeAnnotation() = false

    override fun hasProvidesSingletonAnnotation() = false

    override fun hasProvidesReleasableAnnotation() = false

    override fun createInstance(scope: Scope): TutorialLikesFragmentInteractor {
        val targetScope = getTargetScope(scope)
        val param1 = targetScope.getInstance(com.garvolor.common.coroutines.IDispatchers::class.java) as com.garvolor.common.coroutines.IDispatchers
        // The lookup keys on the raw State class because generic arguments are erased; the type
        // argument is only asserted by the cast, so the State bound in this scope must hold an
        // ITutorialLikesFragmentState.
        val param2 = targetScope.getInstance(com.garvolor.common.mvvm.base.interactor.State::class.java) as com.garvolor.common.mvvm.base.interactor.State<com.garvolor.colorbynumber.domain.interactor.tutorial_likes.ITutorialLikesFragmentState>
        val param3 = targetScope.getInstance(com.garvolor.colorbynumber.domain.interactor.tutorial_likes.ITutorialLikesFragmentRouter::class.java) as com.garvolor.colorbynumber.domain.interactor.tutorial_likes.ITutorialLikesFragmentRouter
        val param4 = targetScope.getInstance(com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams::class.java) as com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
        val param5 = targetScope.getInstance(com.garvolor.colorbynumber.domain.core.IFragmentLifecycle::class.java) as com.garvolor.colorbynumber.domain.core.IFragmentLifecycle
        val param6 = targetScope.getInstance(com.garvolor.colorbynumber.domain.interactor.tutorial_likes.ITutorialLikesFragmentAnalyticsInteractor::class.java) as com.garvolor.colorbynumber.domain.interactor.tutorial_likes.ITutorialLikesFragmentAnalyticsInteractor
        val param7 = targetScope.getInstance(com.garvolor.colorbynumber.domain.interactor.ITutorialLikesInteractor::class.java) as com.garvolor.colorbynumber.domain.interactor.ITutorialLikesInteractor
        val param8 = targetScope.getInstance(com.garvolor.colorbynumber.domain.repository.IStatisticsRepository::class.java) as com.garvolor.colorbynumber.domain.repository.IStatisticsRepository
        // Arguments go by position, param1 to param8 in the constructor's order; reordering or
        // adding constructor parameters means changing this list and the lookups above together.
        return TutorialLikesFragmentInteractor(
            param1,
            param2,
            param3,
            param4,
            param5,
            param6,
            param7,
            param8
        )
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }
}
