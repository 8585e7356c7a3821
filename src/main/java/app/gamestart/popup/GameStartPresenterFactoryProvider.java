/*
 * Hands out GameStartPresenterFactory objects wired with the same nine provider fields this class
 * received. get() passes the providers themselves, not their values, so no dependency is fetched
 * here; fetching waits until the returned factory's create() runs. Each get() builds a new
 * factory, and all factories made by one instance share these providers.
 */
package app.gamestart.popup;

import com.garvolor.colorbynumber.ui.gamestart.GameStartPopup;

import app.ads.interactor.AdvertisingController;
import app.analytics.AppContextHolder;
import app.core.RequestProvider;
import app.game.context.GameSceneContext;
import app.seldazo.PreviewHolder;
import app.handler.di.PopupActionQueue;
import app.screens.ChannelHolder;
import app.ui.base.ScreenRouter;

public final class GameStartPresenterFactoryProvider implements v.a.a {
  public final v.a.a<ScreenRouter> stateProvider;

  public final v.a.a<GameSceneContext> dataProvider;

  public final v.a.a<RequestProvider> eventBusProvider;

  public final v.a.a<PreviewHolder> popupFactoryProvider;

  public final v.a.a<ChannelHolder> resourcesProvider;

  public final v.a.a<GameStartPopup.Args> argsProvider;

  public final v.a.a<PopupActionQueue> cacheProvider;

  public final v.a.a<AdvertisingController> analyticsProvider;

  public final v.a.a<AppContextHolder> prefsProvider;

  public GameStartPresenterFactoryProvider(v.a.a<ScreenRouter> stateProvider,
      v.a.a<GameSceneContext> dataProvider, v.a.a<RequestProvider> eventBusProvider,
      v.a.a<PreviewHolder> popupFactoryProvider,
      v.a.a<ChannelHolder> resourcesProvider,
      v.a.a<GameStartPopup.Args> argsProvider, v.a.a<PopupActionQueue> cacheProvider,
      v.a.a<AdvertisingController> analyticsProvider, v.a.a<AppContextHolder> prefsProvider) {
    this.stateProvider = stateProvider;
    this.dataProvider = dataProvider;
    this.eventBusProvider = eventBusProvider;
    this.popupFactoryProvider = popupFactoryProvider;
    this.resourcesProvider = resourcesProvider;
    this.argsProvider = argsProvider;
    this.cacheProvider = cacheProvider;
    this.analyticsProvider = analyticsProvider;
    this.prefsProvider = prefsProvider;
  }

  /**
   * Returned as Object, so callers must cast it. The argument order matches the
   * GameStartPresenterFactory constructor, whose parameters have the same names and types.
   */
  @Override
  public Object get() {
    return new GameStartPresenterFactory(stateProvider, dataProvider, eventBusProvider, popupFactoryProvider, resourcesProvider, argsProvider, cacheProvider, analyticsProvider, prefsProvider);
  }
}
