/*
 * Builds a new DevSettingsViewModel on every get() call from four injected sources. The context,
 * SettingsFragmentInteractor and RequestProvider sources are resolved at build time. The
 * StoreReloadDataCommand source is passed on as is, without calling get() on it.
 */
package app.di.providers.context;

import android.content.Context;
import app.command.StoreReloadDataCommand;
import app.settings.interactor.SettingsFragmentInteractor;
import app.core.RequestProvider;
import javax.inject.Provider;

public final class ContextServiceFactory implements a {
  public final a<Context> contextProvider;
  /**
   * The field names don't match the types they hold: storageProvider yields the
   * SettingsFragmentInteractor and interactorProvider the StoreReloadDataCommand, so go by the
   * type.
   */
  public final a<SettingsFragmentInteractor> storageProvider;
  public final a<RequestProvider> preferencesProvider;
  public final a<StoreReloadDataCommand> interactorProvider;

  public ContextServiceFactory(a<Context> contextProvider,
      a<SettingsFragmentInteractor> storageProvider,
      a<RequestProvider> preferencesProvider,
      a<StoreReloadDataCommand> interactorProvider) {
    this.contextProvider = contextProvider;
    this.storageProvider = storageProvider;
    this.preferencesProvider = preferencesProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override public Object get() {
    // Nothing is cached, so each call makes a new view model and resolves three sources again.
    return new DevSettingsViewModel(
        contextProvider.get(), storageProvider.get(), preferencesProvider.get(), interactorProvider);
  }
}
