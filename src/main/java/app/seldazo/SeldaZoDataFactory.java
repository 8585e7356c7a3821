package app.seldazo;

import app.core.RequestProvider;
import app.domain.repository.AppSessionStore;
import app.shape.layout.LayoutPlanner;

/**
 * Every get() builds a new SeldaZoManagerImpl. Its three dependencies are fetched at that call,
 * not when this factory is constructed.
 */
public final class SeldaZoDataFactory implements v.a.a {
  public final v.a.a<RequestProvider> coreProvider;

  public final v.a.a<AppSessionStore> settingsProvider;

  public final v.a.a<LayoutPlanner> repositoryProvider;

  public SeldaZoDataFactory(v.a.a<RequestProvider> coreProvider,
      v.a.a<AppSessionStore> settingsProvider, v.a.a<LayoutPlanner> repositoryProvider) {
    this.coreProvider = coreProvider;
    this.settingsProvider = settingsProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Object get() {
    return new SeldaZoManagerImpl(coreProvider.get(), settingsProvider.get(), repositoryProvider.get());
  }
}
