/*
 * Creates a new AppRouter on each get() call and wraps it in a ValueHolder whose second argument
 * is null.
 */
package app.cache.http;

import app.init.AppRouter;
import app.navigation2.ValueHolder;
import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class ProfileCiceroneFactory implements Provider {
  public final CacheStats module;

  public ProfileCiceroneFactory(CacheStats module) {
    this.module = module;
  }

  @Override
  public Object get() {
    AppRouter router = new AppRouter();
    return new ValueHolder<>(router, null);
  }
}
