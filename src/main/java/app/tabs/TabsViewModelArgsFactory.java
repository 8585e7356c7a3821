/*
 * Builds a new TabsViewModel2 on each get() from nine collaborators, each fetched from its own
 * stored v.a.a field at call time. Several field names do not match their types, for example
 * dispatcherProvider holds a HasPremiumUseCase and eventsProvider a RemoteConfigSource, so the
 * constructor argument position, not the name, decides where each value lands. Nothing is cached
 * in this object between calls.
 */
package app.tabs;

import app.analytics.FragmentStateHost;
import app.config.remote.RemoteConfigSource;
import app.core.RequestProvider;
import app.domain.repository.DeviceInfoProvider;
import app.domain.usecase.HasPremiumUseCase;
import app.handler.di.PopupActionQueue;
import app.init.LaunchScreenTask;
import g.a.a.b.a.tabs.TabsFragmentInteractor;

public final class TabsViewModelArgsFactory implements v.a.a<TabsViewModel2> {
   public final v.a.a<RequestProvider> loggerProvider;
   public final v.a.a<TabChanges> tabsProvider;
   public final v.a.a<LaunchScreenTask> hostProvider;
   public final v.a.a<TabsFragmentInteractor> storeProvider;
   public final v.a.a<FragmentStateHost> settingsProvider;
   public final v.a.a<PopupActionQueue> stateProvider;
   public final v.a.a<HasPremiumUseCase> dispatcherProvider;
   public final v.a.a<RemoteConfigSource> eventsProvider;
   public final v.a.a<DeviceInfoProvider> repositoryProvider;

   public TabsViewModelArgsFactory
           (
                   v.a.a<RequestProvider> loggerProvider,
                   v.a.a<TabChanges> tabsProvider,
                   v.a.a<LaunchScreenTask> hostProvider,
                   v.a.a<TabsFragmentInteractor> storeProvider,
                   v.a.a<FragmentStateHost> settingsProvider,
                   v.a.a<PopupActionQueue> stateProvider,
                   v.a.a<HasPremiumUseCase> dispatcherProvider,
                   v.a.a<RemoteConfigSource> eventsProvider,
                   v.a.a<DeviceInfoProvider> repositoryProvider
           )
   {
      this.loggerProvider = loggerProvider;
      this.tabsProvider = tabsProvider;
      this.hostProvider = hostProvider;
      this.storeProvider = storeProvider;
      this.settingsProvider = settingsProvider;
      this.stateProvider = stateProvider;
      this.dispatcherProvider = dispatcherProvider;
      this.eventsProvider = eventsProvider;
      this.repositoryProvider = repositoryProvider;
   }

   @Override
   public TabsViewModel2 get() {
      // Values are fetched in constructor order; every get() resolves all nine again, so two view
      // models share a collaborator only if its provider returns the same instance.
      RequestProvider logger = loggerProvider.get();
      TabChanges tabs = tabsProvider.get();
      LaunchScreenTask host = hostProvider.get();
      TabsFragmentInteractor store = storeProvider.get();
      FragmentStateHost settings = settingsProvider.get();
      PopupActionQueue state = stateProvider.get();
      HasPremiumUseCase dispatcher = dispatcherProvider.get();
      RemoteConfigSource events = eventsProvider.get();
      DeviceInfoProvider repository = repositoryProvider.get();

      // Order is logger, tabs, host, store, settings, state, dispatcher, events, repository, and
      // it must match the TabsViewModel2 constructor parameter list.
      return new TabsViewModel2(
              logger, tabs, host, store, settings,
              state, dispatcher, events, repository
      );
   }
}
