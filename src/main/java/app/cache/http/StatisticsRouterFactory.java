/*
 * Unwraps the AppRouter held in the ValueHolder from an injected provider, handing dependents the
 * router itself rather than the holder.
 */
package app.cache.http;

import app.init.AppRouter;
import app.navigation2.ValueHolder;
import javax.inject.Provider;

public final class StatisticsRouterFactory implements Provider {
  public final CacheTrimmer module;

  public final Provider<ValueHolder<AppRouter>> ciceroneProvider;

  public StatisticsRouterFactory(CacheTrimmer module,
      Provider<ValueHolder<AppRouter>> ciceroneProvider) {
    this.module = module;
    this.ciceroneProvider = ciceroneProvider;
  }

  @Override
  public Object get() {
    ValueHolder<AppRouter> cicerone = ciceroneProvider.get();
    AppRouter instance = cicerone.value;
    // A holder with a null value makes get() throw NullPointerException instead of returning null.
    if (instance == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return instance;
  }
}
