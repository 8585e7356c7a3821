/*
 * Holds fifteen injected sources and builds a GalleryFragmentViewModel through create(handle),
 * where the caller supplies a SavedStateHandle that the sources can't provide. Because of that
 * runtime argument it exposes create() instead of get(). SavedStateViewModelProvider calls
 * create() through this Factory type, passing the handle taken from its
 * SavedStateHandleController, and only when the fragment's store holds no matching model.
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
import androidx.lifecycle.SavedStateHandle;
import javax.inject.Provider;

public final class GalleryViewModelFactory implements GalleryFragmentViewModel.Factory {
  /**
   * The field names don't match their types (settingsProvider yields a ScreenRouter,
   * databaseProvider a ShapeStatus, cacheProvider an AnalyticsTracker). Go by the type when
   * tracing which argument is which.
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
   * The parameters are stored unchanged and in the order of the fields.
   * GalleryViewModelFactoryProvider passes its own fields in exactly this order.
   */
  public GalleryViewModelFactory(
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
   * Each call resolves fourteen sources again, so one factory can create several view models. The
   * handle goes first, and galleryRepositoryProvider is the one source handed over unresolved, so
   * the view model gets the StoreReloadDataCommand source itself rather than a value.
   */
  @Override
  public GalleryFragmentViewModel create(SavedStateHandle handle) {
    return new GalleryFragmentViewModel(
              handle,
              appProvider.get(),
              settingsProvider.get(),
              interactorProvider.get(),
              configProvider.get(),
              preferencesProvider.get(),
              sessionProvider.get(),
              controllerProvider.get(),
              bitmapLoaderProvider.get(),
              adapterProvider.get(),
              shareHelperProvider.get(),
              databaseProvider.get(),
              galleryRepositoryProvider,
              cacheProvider.get(),
              trackerProvider.get(),
              eventBusProvider.get());
  }
}
