/*
 * Builds a new SettingsFragmentViewModel on each get() call. It resolves all twelve injected
 * sources at that moment and passes their values in the order the fields are declared. Unlike the
 * gallery factory, it passes no source on unresolved. If any source's get() throws, no view model
 * is built.
 */
package app.settings;

import app.consent2.ConsentModule.GdprManager;
import app.core.main.domain.analytics.AnalyticsTracker;
import app.core.main.domain.device.DeviceAnalyticsTracker;
import app.settings.interactor.SettingsFragmentInteractor;
import app.domain.repository.DeviceInfoProvider;
import app.domain.repository.ResourceProvider;
import app.shape.layout.ShapeStatus;
import app.handler.di.PopupActionQueue;
import app.core.main.ui.routing.ScreenRouter;
import app.core.RequestProvider;
import app.support.api.HelpCenterLauncher;
import javax.inject.Provider;

public final class PresenterFactory implements a {
  /**
   * Go by the types, not the names: settingsProvider yields a ScreenRouter, storageProvider a
   * SettingsFragmentInteractor, and preferencesProvider a RequestProvider.
   */
  public final a<ScreenRouter> settingsProvider;
  public final a<SettingsFragmentInteractor> storageProvider;
  public final a<RequestProvider> preferencesProvider;

  /**
   * navigatorProvider yields a ResourceProvider and analyticsProvider a DeviceInfoProvider.
   */
  public final a<ResourceProvider> navigatorProvider;
  public final a<DeviceInfoProvider> analyticsProvider;

  /**
   * clockProvider yields a GdprManager, cacheProvider an AnalyticsTracker, and imageLoaderProvider
   * a DeviceAnalyticsTracker.
   */
  public final a<GdprManager> clockProvider;
  public final a<AnalyticsTracker> cacheProvider;
  public final a<ShapeStatus> databaseProvider;
  public final a<DeviceAnalyticsTracker> imageLoaderProvider;

  /**
   * networkProvider yields a PopupActionQueue. The SettingsInteractor source below is resolved
   * along with the others, so whether view models share one interactor depends on how that source
   * is scoped.
   */
  public final a<PopupActionQueue> networkProvider;
  public final a<SettingsInteractor> interactorProvider;

  public final a<HelpCenterLauncher> schedulerProvider;

  /**
   * The twelve parameters are stored unchanged. get() passes their resolved values in this same
   * order, so the constructor, the fields and the call have to change together.
   */
  public PresenterFactory(a<ScreenRouter> settingsProvider,
      a<SettingsFragmentInteractor> storageProvider,
      a<RequestProvider> preferencesProvider,
      a<ResourceProvider> navigatorProvider,
      a<DeviceInfoProvider> analyticsProvider,
      a<GdprManager> clockProvider,
      a<AnalyticsTracker> cacheProvider,
      a<ShapeStatus> databaseProvider,
      a<DeviceAnalyticsTracker> imageLoaderProvider,
      a<PopupActionQueue> networkProvider,
      a<SettingsInteractor> interactorProvider,
      a<HelpCenterLauncher> schedulerProvider) {
    this.settingsProvider = settingsProvider;
    this.storageProvider = storageProvider;
    this.preferencesProvider = preferencesProvider;
    this.navigatorProvider = navigatorProvider;
    this.analyticsProvider = analyticsProvider;
    this.clockProvider = clockProvider;
    this.cacheProvider = cacheProvider;
    this.databaseProvider = databaseProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.networkProvider = networkProvider;
    this.interactorProvider = interactorProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Nothing is cached, so each call gives a separate view model with its own freshly resolved
   * arguments.
   */
  @Override public Object get() {
    return new SettingsFragmentViewModel(
        this.settingsProvider.get(), this.storageProvider.get(), this.preferencesProvider.get(), this.navigatorProvider.get(),
        this.analyticsProvider.get(), this.clockProvider.get(), this.cacheProvider.get(), this.databaseProvider.get(),
        this.imageLoaderProvider.get(), this.networkProvider.get(), this.interactorProvider.get(), this.schedulerProvider.get());
  }
}
