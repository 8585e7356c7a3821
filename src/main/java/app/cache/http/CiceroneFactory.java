/*
 * Creates a new AppRouter on each get() call and returns it wrapped in a ValueHolder with null as
 * its second argument.
 */
package app.cache.http;

import app.init.AppRouter;
import app.navigation2.ValueHolder;
import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class CiceroneFactory implements Provider {
  public final CacheDirectory module;

  public CiceroneFactory(CacheDirectory module) {
    this.module = module;
  }

  @Override
  public Object get() {
    AppRouter router = new AppRouter();
    return new ValueHolder<>(router, null);
  }
}
