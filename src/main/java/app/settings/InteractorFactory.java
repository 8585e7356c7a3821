/*
 * Builds a new SettingsInteractor on each get() call from four injected sources, each resolved at
 * that moment. The field names don't match the types: analyticsProvider yields a
 * DeviceInfoProvider and schedulerProvider a HelpCenterLauncher. The constructor order is
 * AppRouter, ScreenRouter, DeviceInfoProvider, HelpCenterLauncher.
 */
package app.settings;

import app.init.AppRouter;
import app.domain.repository.DeviceInfoProvider;
import app.core.main.ui.routing.ScreenRouter;
import app.support.api.HelpCenterLauncher;
import javax.inject.Provider;

public final class InteractorFactory implements a {
  public final a<AppRouter> appProvider;
  public final a<ScreenRouter> settingsProvider;
  public final a<DeviceInfoProvider> analyticsProvider;
  public final a<HelpCenterLauncher> schedulerProvider;

  public InteractorFactory(a<AppRouter> appProvider,
      a<ScreenRouter> settingsProvider, 
      a<DeviceInfoProvider> analyticsProvider,
      a<HelpCenterLauncher> schedulerProvider) {
    this.appProvider = appProvider;
    this.settingsProvider = settingsProvider;
    this.analyticsProvider = analyticsProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override public Object get() {
    return new SettingsInteractor(
        appProvider.get(), settingsProvider.get(), analyticsProvider.get(), schedulerProvider.get());
  }
}
