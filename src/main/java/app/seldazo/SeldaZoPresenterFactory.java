/*
 * Supplies SeldaZoViewModel objects built from seven provider fields that the constructor sets
 * once. Unlike GameStartPresenterFactory, it takes no SavedStateHandle. The view model's inputs
 * are only the seven fetched values, among them the SeldaZoFragment.Args from argsProvider and the
 * AppRouter from routerProvider.
 */
package app.seldazo;

import com.garvolor.colorbynumber.ui.seldazo.SeldaZoFragment;

import app.ads.interactor.StateStorage;
import app.analytics.FragmentStateHost;
import app.core.RequestProvider;
import app.handler.di.PopupActionQueue;
import app.init.AppRouter;
import app.ui.base.ScreenRouter;

public final class SeldaZoPresenterFactory implements v.a.a {
  public final v.a.a<ScreenRouter> stateProvider;

  public final v.a.a<AppRouter> routerProvider;

  public final v.a.a<SeldaZoFragment.Args> argsProvider;

  public final v.a.a<PopupActionQueue> cacheProvider;

  public final v.a.a<FragmentStateHost> contextProvider;

  public final v.a.a<StateStorage> prefsProvider;

  public final v.a.a<RequestProvider> eventBusProvider;

  public SeldaZoPresenterFactory(v.a.a<ScreenRouter> stateProvider,
      v.a.a<AppRouter> routerProvider, v.a.a<SeldaZoFragment.Args> argsProvider,
      v.a.a<PopupActionQueue> cacheProvider, v.a.a<FragmentStateHost> contextProvider,
      v.a.a<StateStorage> prefsProvider, v.a.a<RequestProvider> eventBusProvider) {
    this.stateProvider = stateProvider;
    this.routerProvider = routerProvider;
    this.argsProvider = argsProvider;
    this.cacheProvider = cacheProvider;
    this.contextProvider = contextProvider;
    this.prefsProvider = prefsProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Every call fetches all seven dependencies and builds a new SeldaZoViewModel. Keeping a
   * single instance per screen is left to whoever stores the result.
   */
  @Override
  public Object get() {
    // Positional order is ScreenRouter, AppRouter, args, PopupActionQueue, FragmentStateHost,
    // StateStorage, RequestProvider. Because each type differs, swapping two of them would not
    // compile.
    return new SeldaZoViewModel(stateProvider.get(), routerProvider.get(), argsProvider.get(), cacheProvider.get(), contextProvider.get(), prefsProvider.get(), eventBusProvider.get());
  }
}
