/*
 * Builds GameStartViewModel instances for the game-start popup. The constructor only stores the
 * nine provider fields, and they are read only inside create(), so each dependency is fetched when
 * a view model is made, not when the factory is built. The caller supplies the SavedStateHandle.
 * GameStartViewModelProvider calls create() on such a factory only when its view model store holds
 * no GameStartViewModel under the default key.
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

import androidx.lifecycle.SavedStateHandle;

public final class GameStartPresenterFactory implements GameStartViewModel.ViewModelFactory {
  public final v.a.a<ScreenRouter> stateProvider;

  public final v.a.a<GameSceneContext> dataProvider;

  public final v.a.a<RequestProvider> eventBusProvider;

  public final v.a.a<PreviewHolder> popupFactoryProvider;

  public final v.a.a<ChannelHolder> resourcesProvider;

  public final v.a.a<GameStartPopup.Args> argsProvider;

  public final v.a.a<PopupActionQueue> cacheProvider;

  public final v.a.a<AdvertisingController> analyticsProvider;

  public final v.a.a<AppContextHolder> prefsProvider;

  public GameStartPresenterFactory(v.a.a<ScreenRouter> stateProvider,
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
   * Each call returns a new view model. The handle goes first and the nine fetched values follow
   * in field order, which must match the GameStartViewModel constructor's parameter order.
   */
  @Override
  public GameStartViewModel create(SavedStateHandle handle) {
    return new GameStartViewModel(handle, stateProvider.get(), dataProvider.get(), eventBusProvider.get(), popupFactoryProvider.get(), resourcesProvider.get(), argsProvider.get(), cacheProvider.get(), analyticsProvider.get(), prefsProvider.get());
  }
}
