/*
 * Builds a TabsFragmentInteractor for the dependency injector by fetching all twelve constructor
 * arguments from a Toothpick scope and passing them in positional order. It resolves them in the
 * scope it is given, declares no scoping or singleton behaviour, and returns a new interactor on
 * each createInstance call.
 */
package com.garvolor.colorbynumber.domain.interactor.tabs

import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsInteractor
import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.colorbynumber.domain.core.IFragmentNavigationLifecycle
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.colorbynumber.domain.manager.IScreenTracker
import com.garvolor.common.mvvm.base.interactor.State
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.domain.repository.IStatisticsRepository
import com.garvolor.colorbynumber.domain.interactor.store.IGalleryInteractor
import com.garvolor.colorbynumber.navigation.AppNavigator
import com.garvolor.colorbynumber.domain.interactor.tabs.TabsControllerState
import com.garvolor.common.time.IDateTimeProvider
import toothpick.Factory
import toothpick.Scope

class TabsFragmentInteractor__Factory : Factory<TabsFragmentInteractor> {
    // Resolves each dependency from the scope in constructor order.
    @Suppress("UNCHECKED_CAST")
    override fun createInstance(scope: Scope): TabsFragmentInteractor {
        // getTargetScope returns its argument unchanged, so every lookup below uses the scope
        // passed in.
        val targetScope = getTargetScope(scope)

        // State is fetched by its raw class, so the cast to State<TabsControllerState> is
        // unchecked; the interactor copes by reading the stored value as Any? and building a state
        // from args or defaults. The arguments are positional, so a reordered constructor
        // parameter needs this list reordered too.
        return TabsFragmentInteractor(
            targetScope.getInstance(State::class.java) as State<TabsControllerState>,
            targetScope.getInstance(IFragmentInteractorParams::class.java) as IFragmentInteractorParams,
            targetScope.getInstance(IDispatchers::class.java) as IDispatchers,
            targetScope.getInstance(AppNavigator::class.java) as AppNavigator,
            targetScope.getInstance(IFragmentNavigationLifecycle::class.java) as IFragmentNavigationLifecycle,
            targetScope.getInstance(IGalleryInteractor::class.java) as IGalleryInteractor,
            targetScope.getInstance(IImageRepository::class.java) as IImageRepository,
            targetScope.getInstance(IRemoteConfigRepository::class.java) as IRemoteConfigRepository,
            targetScope.getInstance(IStatisticsRepository::class.java) as IStatisticsRepository,
            targetScope.getInstance(IUserBenefitsInteractor::class.java) as IUserBenefitsInteractor,
            targetScope.getInstance(IDateTimeProvider::class.java) as IDateTimeProvider,
            targetScope.getInstance(IScreenTracker::class.java) as IScreenTracker
        )
    }

    /**
     * Resolution stays in the caller's scope rather than moving to another one.
     */
    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    /**
     * Each of these flags reports false, matching a class that declares none of these annotations.
     */
    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false
}
