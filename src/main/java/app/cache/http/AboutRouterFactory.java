/*
 * Builds a new ScreenRouter on each get() call and returns it in a ValueHolder whose second
 * argument is null.
 */
package app.cache.http;

import app.navigation2.ValueHolder;
import app.ui.base.ScreenRouter;
import javax.inject.Provider;

public final class AboutRouterFactory implements Provider {
  public final CacheValidator module;

  public AboutRouterFactory(CacheValidator module) {
    this.module = module;
  }

  @Override
  public Object get() {
    ScreenRouter router = new ScreenRouter();
    return new ValueHolder<>(router, null);
  }
}
