/*
 * Constructs GalleryFragmentInteractor by pulling its twenty-nine dependencies out of a Toothpick
 * scope and passing them positionally to the constructor. Each dependency is looked up by its
 * class and cast with as, so a binding of an unexpected type throws ClassCastException on the
 * spot. The one exception is the generic State, whose type argument cannot be checked. The factory
 * reports no scope, singleton or releasable annotation and resolves everything from the scope it
 * is handed, so each createInstance call builds a fresh interactor.
 */
package com.garvolor.colorbynumber.domain.interactor.gallery

import com.garvolor.colorbynumber.domain.utils.SingleJobCoroutineLauncher
import com.garvolor.vbplugin.domain.core.apis.CoreAppStateApi
import com.garvolor.vbplugin.domain.core.apis.ICoreNetworkApi
import com.garvolor.colorbynumber.domain.interactor.gallery.GalleryFragmentAnalyticsInteractorDi
import com.garvolor.colorbynumber.domain.interactor.gallery.IGalleryFragmentRouter
import com.garvolor.colorbynumber.domain.interactor.gallery.IGalleryPrepareDataInteractor
import com.garvolor.common.mvvm.base.interactor.State
import com.garvolor.colorbynumber.domain.manager.IInfoSystemInteractor
import app.info.viewmodel.IInfoSystemActions
import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.colorbynumber.domain.core.IFragmentLifecycle
import com.garvolor.colorbynumber.domain.core.IFragmentNavigationLifecycle
import com.garvolor.colorbynumber.domain.repository.IContentTypeRepository
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.colorbynumber.domain.repository.INewsRepository
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.domain.repository.ISettingsRepository
import com.garvolor.colorbynumber.data.repository.prelpad_preview.PreloadPreviewRepository
import com.garvolor.common.time.IDateTimeProvider
import toothpick.Factory
import toothpick.Scope
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.colorbynumber.domain.interactor.store.IGalleryInteractor
import com.garvolor.colorbynumber.domain.interactor.IAutoShowPopupInteractor
import com.garvolor.colorbynumber.domain.interactor.IBackToGalleryScrollInteractor
import com.garvolor.colorbynumber.domain.interactor.IImageClickInteractor
import com.garvolor.colorbynumber.domain.interactor.IImageLongTapMenuInteractor
import com.garvolor.colorbynumber.domain.interactor.IPopupInteractor
import com.garvolor.colorbynumber.domain.interactor.IShopInteractor
import com.garvolor.colorbynumber.domain.interactor.ISupportInteractor
import com.garvolor.colorbynumber.domain.interactor.ITutorialLikesInteractor

public class GalleryFragmentInteractor__Factory : Factory<com.garvolor.colorbynumber.domain.interactor.gallery.GalleryFragmentInteractor> {
  /**
   * Needed only for the State lookup. The scope hands back a raw State, and the cast to
   * State<GalleryFragmentState> is unchecked because the type argument is erased at runtime.
   */
  @Suppress("UNCHECKED_CAST")
  override fun createInstance(scope: Scope): com.garvolor.colorbynumber.domain.interactor.gallery.GalleryFragmentInteractor {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(IFragmentInteractorParams::class.java) as IFragmentInteractorParams
    // State is requested by its raw class, so whatever single State binding the scope holds is
    // taken. A State with another type argument would pass this cast and fail only later, where a
    // GalleryFragmentState value is read.
    val param2 = targetScope.getInstance(State::class.java) as State<GalleryFragmentState>
    val param3 = targetScope.getInstance(IDispatchers::class.java) as IDispatchers
    val param4 = targetScope.getInstance(IGalleryFragmentRouter::class.java) as IGalleryFragmentRouter
    val param5 = targetScope.getInstance(IFragmentLifecycle::class.java) as IFragmentLifecycle
    val param6 = targetScope.getInstance(IFragmentNavigationLifecycle::class.java) as IFragmentNavigationLifecycle
    val param7 = targetScope.getInstance(IDateTimeProvider::class.java) as IDateTimeProvider
    val param8 = targetScope.getInstance(ISettingsRepository::class.java) as ISettingsRepository
    val param9 = targetScope.getInstance(IRemoteConfigRepository::class.java) as IRemoteConfigRepository
    val param10 = targetScope.getInstance(IGalleryInteractor::class.java) as IGalleryInteractor
    val param11 = targetScope.getInstance(IImageRepository::class.java) as IImageRepository
    // Requested by the interface GalleryFragmentAnalyticsInteractorDi, which the
    // GalleryFragmentAnalyticsInteractor in this package implements. The class actually returned
    // depends on how the scope binds that interface.
    val param12 = targetScope.getInstance(GalleryFragmentAnalyticsInteractorDi::class.java) as GalleryFragmentAnalyticsInteractorDi
    val param13 = targetScope.getInstance(CoreAppStateApi::class.java) as CoreAppStateApi
    val param14 = targetScope.getInstance(IAutoShowPopupInteractor::class.java) as IAutoShowPopupInteractor
    val param15 = targetScope.getInstance(ITutorialLikesInteractor::class.java) as ITutorialLikesInteractor
    val param16 = targetScope.getInstance(IImageLongTapMenuInteractor::class.java) as IImageLongTapMenuInteractor
    // SingleJobCoroutineLauncher and PreloadPreviewRepository are requested
    // by concrete class rather than by interface. The scope must provide those exact classes.
    val param17 = targetScope.getInstance(IImageClickInteractor::class.java) as IImageClickInteractor
    val param18 = targetScope.getInstance(SingleJobCoroutineLauncher::class.java) as SingleJobCoroutineLauncher
    val param19 = targetScope.getInstance(ISupportInteractor::class.java) as ISupportInteractor
    val param20 = targetScope.getInstance(INewsRepository::class.java) as INewsRepository
    val param21 = targetScope.getInstance(ICoreNetworkApi::class.java) as ICoreNetworkApi
    val param22 = targetScope.getInstance(IInfoSystemInteractor::class.java) as IInfoSystemInteractor
    val param23 = targetScope.getInstance(IShopInteractor::class.java) as IShopInteractor
    val param24 = targetScope.getInstance(IInfoSystemActions::class.java) as IInfoSystemActions
    val param25 = targetScope.getInstance(IPopupInteractor::class.java) as IPopupInteractor
    val param26 = targetScope.getInstance(IGalleryPrepareDataInteractor::class.java) as IGalleryPrepareDataInteractor
    val param27 = targetScope.getInstance(IContentTypeRepository::class.java) as IContentTypeRepository
    val param28 = targetScope.getInstance(IBackToGalleryScrollInteractor::class.java) as IBackToGalleryScrollInteractor
    // Unlike the other dependencies, this type comes from the data.repository package rather than
    // from the domain layer.
    val param29 = targetScope.getInstance(PreloadPreviewRepository::class.java) as PreloadPreviewRepository
    // Arguments are positional, so the paramN numbering must track the constructor's parameter
    // order exactly. Adding a dependency means inserting a lookup and shifting every later number
    // and argument.
    return com.garvolor.colorbynumber.domain.interactor.gallery.GalleryFragmentInteractor(param1, param2,
        param3, param4, param5, param6, param7, param8, param9, param10, param11, param12, param13,
        param14, param15, param16, param17, param18, param19, param20, param21, param22, param23,
        param24, param25, param26, param27, param28, param29)
  }

  /**
   * Returning the given scope unchanged means all twenty-nine lookups above run against the scope
   * that asked for the interactor.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * These five flags all return false, reporting that the class carries none of the releasable,
   * scope, singleton or provides annotations.
   */
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
