/*
 * Each get call creates a new AppRouter and returns it wrapped in a ValueHolder whose second
 * argument is null; the outer CacheSettings is only null-checked.
 */
package app.cache.http;

import app.init.AppRouter;
import app.navigation2.ValueHolder;

import java.util.Objects;

public final class CacheSettingsCustomRouterFactory implements v.a.a {
  public final CacheSettings outer;

  public CacheSettingsCustomRouterFactory(CacheSettings outer) {
    this.outer = outer;
  }

  @Override
  public Object get() {
    Objects.requireNonNull(outer);
    AppRouter customRouter = new AppRouter();
    k.u.c.i.f(customRouter, "customRouter");
    return new ValueHolder<>(customRouter, null);
  }
}
