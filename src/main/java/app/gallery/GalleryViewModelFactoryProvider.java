/*
 * Supplies a new GalleryViewModelFactory on each get() call. It forwards its fifteen stored
 * sources without resolving any of them, so no dependency is built until the factory's create()
 * runs. It holds the same sources in the same order as the factory's constructor. A new dependency
 * of GalleryFragmentViewModel therefore has to be added here, to the factory's fields and
 * constructor, and to create().
 */
package app.gallery;

import app.init.AppRouter;
import app.analytics.DateTimeProvider;
import app.analytics.FragmentStateHost;
import app.core.main.domain.analytics.AnalyticsTracker;
import app.command.StoreReloadDataCommand;
import app.info.viewmodel.InfoSystemActionsImpl;
import app.gallery2.GalleryFragmentInteractor;
import app.domain.repository.ActivityStateHolder;
import app.shape.layout.ShapeStatus;
import app.imageactions.ImageActionsConsumer;
import app.imageactions.ImageClickConsumer;
import app.infosystem.trigger.SavedStateHandler;
import app.core.main.ui.routing.ScreenRouter;
import app.core.RequestProvider;
import javax.inject.Provider;

public final class GalleryViewModelFactoryProvider implements a {
  /**
   * As in the factory, the field names don't describe their types: configProvider yields an
   * ActivityStateHolder and eventBusProvider a FragmentStateHost.
   */
  public final a<AppRouter> appProvider;
  public final a<ScreenRouter> settingsProvider;
  public final a<GalleryFragmentInteractor> interactorProvider;
  public final a<ActivityStateHolder> configProvider;
  public final a<RequestProvider> preferencesProvider;
  public final a<DateTimeProvider> sessionProvider;
  public final a<GalleryController> controllerProvider;
  public final a<ImageClickConsumer> bitmapLoaderProvider;
  public final a<ImageActionsConsumer> adapterProvider;
  public final a<SavedStateHandler> shareHelperProvider;
  public final a<ShapeStatus> databaseProvider;
  public final a<StoreReloadDataCommand> galleryRepositoryProvider;
  public final a<AnalyticsTracker> cacheProvider;
  public final a<InfoSystemActionsImpl> trackerProvider;
  public final a<FragmentStateHost> eventBusProvider;

  /**
   * The order must line up with the GalleryViewModelFactory constructor, because get() passes the
   * fields through by position.
   */
  public GalleryViewModelFactoryProvider(
      a<AppRouter> appProvider,
      a<ScreenRouter> settingsProvider,
      a<GalleryFragmentInteractor> interactorProvider,
      a<ActivityStateHolder> configProvider,
      a<RequestProvider> preferencesProvider,
      a<DateTimeProvider> sessionProvider,
      a<GalleryController> controllerProvider,
      a<ImageClickConsumer> bitmapLoaderProvider,
      a<ImageActionsConsumer> adapterProvider,
      a<SavedStateHandler> shareHelperProvider,
      a<ShapeStatus> databaseProvider,
      a<StoreReloadDataCommand> galleryRepositoryProvider,
      a<AnalyticsTracker> cacheProvider,
      a<InfoSystemActionsImpl> trackerProvider,
      a<FragmentStateHost> eventBusProvider) {
    this.appProvider = appProvider;
    this.settingsProvider = settingsProvider;
    this.interactorProvider = interactorProvider;
    this.configProvider = configProvider;
    this.preferencesProvider = preferencesProvider;
    this.sessionProvider = sessionProvider;
    this.controllerProvider = controllerProvider;
    this.bitmapLoaderProvider = bitmapLoaderProvider;
    this.adapterProvider = adapterProvider;
    this.shareHelperProvider = shareHelperProvider;
    this.databaseProvider = databaseProvider;
    this.galleryRepositoryProvider = galleryRepositoryProvider;
    this.cacheProvider = cacheProvider;
    this.trackerProvider = trackerProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * No get() is called on any source here, so making the factory resolves nothing. Resolution
   * happens in GalleryViewModelFactory.create for each view model.
   */
  @Override
  public Object get() {
    return new GalleryViewModelFactory(
        this.appProvider,
        this.settingsProvider,
        this.interactorProvider,
        this.configProvider,
        this.preferencesProvider,
        this.sessionProvider,
        this.controllerProvider,
        this.bitmapLoaderProvider,
        this.adapterProvider,
        this.shareHelperProvider,
        this.databaseProvider,
        this.galleryRepositoryProvider,
        this.cacheProvider,
        this.trackerProvider,
        this.eventBusProvider);
  }
  
}
