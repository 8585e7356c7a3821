/*
 * Toothpick factory for EventCategoryFragmentInteractor: createInstance looks up each of the
 * eleven constructor dependencies in the given scope by class and casts it to the parameter type.
 * State is looked up twice by its raw class, so state and arguments both receive whatever the
 * scope binds to State. Because generics are erased, the cast to
 * State<IEventCategoryFragmentState> cannot be checked at runtime, which is why createInstance
 * suppresses the unchecked-cast warning. Every annotation flag returns false and getTargetScope
 * returns the scope it receives.
 */
package com.garvolor.colorbynumber.domain.interactor.event_category

import com.garvolor.colorbynumber.domain.interactor.ImageClickInteractor
import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.colorbynumber.domain.core.IFragmentNavigationLifecycle
import com.garvolor.colorbynumber.domain.interactor.IImageLongTapMenuInteractor
import com.garvolor.common.mvvm.base.interactor.State
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.domain.repository.ISettingsRepository
import com.garvolor.colorbynumber.domain.interactor.store.IGalleryInteractor
import toothpick.Factory
import toothpick.Scope

class EventCategoryFragmentInteractor__Factory : Factory<EventCategoryFragmentInteractor> {

  @Suppress("UNCHECKED_CAST")
  override public fun createInstance(scope: Scope): EventCategoryFragmentInteractor {
    val targetScope: Scope = getTargetScope(scope)
    // Values are passed by position in constructor order, so reordering same-typed parameters such
    // as state and arguments would still compile.
    return EventCategoryFragmentInteractor(targetScope.getInstance(IFragmentInteractorParams::class.java) as IFragmentInteractorParams, targetScope.getInstance(IEventCategoryFragmentRouter::class.java) as IEventCategoryFragmentRouter, targetScope.getInstance(IFragmentNavigationLifecycle::class.java) as IFragmentNavigationLifecycle, targetScope.getInstance(State::class.java) as State<IEventCategoryFragmentState>, targetScope.getInstance(ISettingsRepository::class.java) as ISettingsRepository, targetScope.getInstance(IGalleryInteractor::class.java) as IGalleryInteractor, targetScope.getInstance(State::class.java) as State<IEventCategoryFragmentState>, targetScope.getInstance(IEventCategoryFragmentAnalyticsInteractor::class.java) as IEventCategoryFragmentAnalyticsInteractor, targetScope.getInstance(IImageLongTapMenuInteractor::class.java) as IImageLongTapMenuInteractor, targetScope.getInstance(ImageClickInteractor::class.java) as ImageClickInteractor, targetScope.getInstance(IRemoteConfigRepository::class.java) as IRemoteConfigRepository)
  }

  /**
   * With every flag false, the scope does not keep the result, and each injection gets a new
   * interactor.
   */
  override public fun hasReleasableAnnotation(): Boolean = false

  override public fun hasProvidesReleasableAnnotation(): Boolean = false

  override public fun hasProvidesSingletonAnnotation(): Boolean = false

  override public fun hasScopeAnnotation(): Boolean = false

  override public fun hasSingletonAnnotation(): Boolean = false

  override public fun getTargetScope(scope: Scope): Scope = scope
}
