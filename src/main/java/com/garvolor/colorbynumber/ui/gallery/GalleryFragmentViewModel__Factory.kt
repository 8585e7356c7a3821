/*
 * Builds a GalleryFragmentViewModel for Toothpick in three steps: it resolves six constructor
 * dependencies from the scope, calls the constructor with them, and then runs the BaseViewModel
 * member injector on the new object. getTargetScope hands back the scope it is given, so every
 * lookup and the injection use the caller's scope. All five annotation queries return false, so
 * this binding is marked as not scoped, not singleton and not releasable.
 */
package com.garvolor.colorbynumber.ui.gallery

// Provides GalleryFragmentViewModel instances
class GalleryFragmentViewModel__Factory : toothpick.Factory<com.garvolor.colorbynumber.ui.gallery.GalleryFragmentViewModel> {
  /**
   * Typed to BaseViewModel, so it fills only the fields that the base class declares for
   * injection, not any on GalleryFragmentViewModel itself.
   */
  private val memberInjector: toothpick.MemberInjector<com.garvolor.common.mvvm.base.view_model.BaseViewModel> =
    com.garvolor.common.mvvm.base.view_model.BaseViewModel__MemberInjector()

  override fun getTargetScope(scope: toothpick.Scope): toothpick.Scope {
    return scope
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun createInstance(scope: toothpick.Scope): com.garvolor.colorbynumber.ui.gallery.GalleryFragmentViewModel {
    val targetScope = getTargetScope(scope)
    // The lookup key is the raw State class, so the cast to State<GalleryFragmentState> is
    // unchecked and the type argument is not verified at runtime.
    var views = targetScope.getInstance(com.garvolor.common.mvvm.base.interactor.State::class.java) as com.garvolor.common.mvvm.base.interactor.State<com.garvolor.colorbynumber.domain.interactor.gallery.GalleryFragmentState>
    var router = targetScope.getInstance(com.garvolor.colorbynumber.domain.interactor.gallery.GalleryFragmentInteractorSource::class.java) as com.garvolor.colorbynumber.domain.interactor.gallery.GalleryFragmentInteractorSource
    var dispatcherProvider = targetScope.getInstance(com.garvolor.common.coroutines.IDispatchers::class.java) as com.garvolor.common.coroutines.IDispatchers
    var dateTimeProvider = targetScope.getInstance(com.garvolor.common.time.IDateTimeProvider::class.java) as com.garvolor.common.time.IDateTimeProvider
    var fragmentLifecycle = targetScope.getInstance(com.garvolor.colorbynumber.domain.core.IFragmentLifecycle::class.java) as com.garvolor.colorbynumber.domain.core.IFragmentLifecycle
    var offerTimer = targetScope.getInstance(com.garvolor.colorbynumber.ui.shop.ShopOfferTimer::class.java) as com.garvolor.colorbynumber.ui.shop.ShopOfferTimer
    // Arguments are passed by position, so this order must match the constructor's parameter
    // order.
    var galleryFragmentViewModel = com.garvolor.colorbynumber.ui.gallery.GalleryFragmentViewModel(
      views,
      router,
      dispatcherProvider,
      dateTimeProvider,
      fragmentLifecycle,
      offerTimer
    )
    // Runs after the constructor, so base-class injected fields are still unset while the
    // constructor body executes.
    memberInjector.inject(galleryFragmentViewModel, targetScope)
    return galleryFragmentViewModel
  }
}
