/*
 * Creates a new GalleryController on each get() call. It passes the resolved RequestProvider, and
 * the TimerListener source run through t.d.b.a instead of a resolved TimerListener.
 */
package app.gallery;

import app.core.RequestProvider;
import javax.inject.Provider;

public final class ControllerFactory implements a {
  public final a<RequestProvider> preferencesProvider;
  public final a<TimerListener> configProvider;

  public ControllerFactory(
      a<RequestProvider> preferencesProvider,
      a<TimerListener> configProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
  }

  @Override public Object get() {
    return new GalleryController(
          preferencesProvider.get(), t.d.b.a(configProvider));
  }
}
