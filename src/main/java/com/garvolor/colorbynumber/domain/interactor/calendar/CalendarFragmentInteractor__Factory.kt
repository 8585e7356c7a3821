/*
 * Builds a CalendarFragmentInteractor for Toothpick by fetching each of its fifteen collaborators
 * from the scope by class key, casting each result to its declared type and passing them to the
 * constructor. createInstance first asks getTargetScope which scope to read from, then resolves
 * the dependencies one at a time before a single constructor call. The remaining overrides report
 * the class-level annotations Toothpick checks, and all of them answer false.
 */
package com.garvolor.colorbynumber.domain.interactor.calendar

import com.garvolor.colorbynumber.domain.interactor.calendar.CalendarFragmentAnalytics
import com.garvolor.colorbynumber.navigation.AppNavigator
import com.garvolor.colorbynumber.domain.interactor.IImageClickInteractor
import com.garvolor.colorbynumber.domain.interactor.ImageLongTapMenuInteractor
import com.garvolor.colorbynumber.domain.utils.SingleJobCoroutineLauncher
import com.garvolor.vbplugin.domain.core.apis.ICoreNetworkApi
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.colorbynumber.domain.core.IFragmentNavigationLifecycle
import com.garvolor.colorbynumber.domain.interactor.store.IGalleryInteractor
import com.garvolor.colorbynumber.domain.interactor.IStartNewDayInteractor
import com.garvolor.colorbynumber.domain.interactor.ISupportInteractor
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.data.repository.prelpad_preview.PreloadPreviewRepository
import com.garvolor.common.time.IDateTimeProvider
import toothpick.Factory
import toothpick.Scope

class CalendarFragmentInteractor__Factory : Factory<CalendarFragmentInteractor> {
  override fun createInstance(scope: Scope): CalendarFragmentInteractor {
    // getTargetScope returns the scope it is given, so every lookup below reads the caller's
    // scope, and Toothpick falls back to its parent scopes for keys not bound there.
    val targetScope = getTargetScope(scope)
    val iFragmentInteractorParams =
        targetScope.getInstance(IFragmentInteractorParams::class.java) as IFragmentInteractorParams
    // The navigator is requested under the concrete AppNavigator key, so the scope must be able to
    // supply that class itself; a binding made only for an interface it implements would not match
    // this key.
    val iCalendarFragmentRouter = targetScope.getInstance(
        AppNavigator::class.java) as AppNavigator
    val iDispatchers = targetScope.getInstance(IDispatchers::class.java) as IDispatchers
    val iFragmentNavigationLifecycle =
        targetScope.getInstance(IFragmentNavigationLifecycle::class.java) as IFragmentNavigationLifecycle
    val iGalleryInteractor = targetScope.getInstance(
        IGalleryInteractor::class.java) as IGalleryInteractor
    val calendarFragmentAnalytics = targetScope.getInstance(
        CalendarFragmentAnalytics::class.java) as CalendarFragmentAnalytics
    val imageLongTapMenuInteractor = targetScope.getInstance(
        com.garvolor.colorbynumber.domain.interactor.ImageLongTapMenuInteractor::class.java) as ImageLongTapMenuInteractor
    val iDateTimeProvider = targetScope.getInstance(
        IDateTimeProvider::class.java) as IDateTimeProvider
    val imageClickInteractor = targetScope.getInstance(
        IImageClickInteractor::class.java) as IImageClickInteractor
    val iSupportInteractor = targetScope.getInstance(
        ISupportInteractor::class.java) as ISupportInteractor
    val singleJobCoroutineLauncher = targetScope.getInstance(
        com.garvolor.colorbynumber.domain.utils.SingleJobCoroutineLauncher::class.java) as SingleJobCoroutineLauncher
    val iCoreNetworkApi = targetScope.getInstance(
        ICoreNetworkApi::class.java) as ICoreNetworkApi
    val iStartNewDayInteractor = targetScope.getInstance(
        IStartNewDayInteractor::class.java) as IStartNewDayInteractor
    val iRemoteConfigRepository = targetScope.getInstance(
        IRemoteConfigRepository::class.java) as IRemoteConfigRepository
    val preloadPreviewRepository = targetScope.getInstance(
        PreloadPreviewRepository::class.java) as PreloadPreviewRepository
    // The arguments are positional, so their order must follow the constructor's parameter list
    // exactly; adding, removing or reordering a constructor parameter means changing this call to
    // match, or the types will not line up.
    return CalendarFragmentInteractor(iFragmentInteractorParams, iCalendarFragmentRouter,
        iDispatchers, iFragmentNavigationLifecycle, iGalleryInteractor,
        calendarFragmentAnalytics, imageLongTapMenuInteractor, iDateTimeProvider,
        imageClickInteractor, iSupportInteractor, singleJobCoroutineLauncher, iCoreNetworkApi,
        iStartNewDayInteractor, iRemoteConfigRepository, preloadPreviewRepository)
  }

  /**
   * No scope annotation redirects creation, so the requesting scope is used as is.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Each flag is false, so Toothpick treats the interactor as unscoped and neither keeps it as a
   * singleton nor marks it releasable; each request that reaches this factory builds a new
   * instance.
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
