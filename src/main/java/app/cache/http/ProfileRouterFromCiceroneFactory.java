/*
 * Unwraps the AppRouter held in the ValueHolder from an injected provider, so dependents receive
 * the router rather than its holder.
 */
package app.cache.http;

import app.init.AppRouter;
import app.navigation2.ValueHolder;
import javax.inject.Provider;

public final class ProfileRouterFromCiceroneFactory implements Provider {
  public final CacheEntryMeta module;

  public final Provider<ValueHolder<AppRouter>> ciceroneProvider;

  public ProfileRouterFromCiceroneFactory(CacheEntryMeta module,
      Provider<ValueHolder<AppRouter>> ciceroneProvider) {
    this.module = module;
    this.ciceroneProvider = ciceroneProvider;
  }

  @Override
  public Object get() {
    ValueHolder<AppRouter> cicerone = ciceroneProvider.get();
    AppRouter instance = cicerone.value;
    // A null value in the holder ends in a NullPointerException here instead of a null result.
    if (instance == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return instance;
  }
}
