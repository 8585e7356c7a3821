/*
 * Extracts the AppRouter from the ValueHolder given by an injected provider, so dependents get the
 * router without the holder.
 */
package app.cache.http;

import app.init.AppRouter;
import app.navigation2.ValueHolder;
import javax.inject.Provider;

public final class ProfileCiceroneRouterFactory implements Provider {
  public final CacheStats module;

  public final Provider<ValueHolder<AppRouter>> ciceroneProvider;

  public ProfileCiceroneRouterFactory(CacheStats module,
      Provider<ValueHolder<AppRouter>> ciceroneProvider) {
    this.module = module;
    this.ciceroneProvider = ciceroneProvider;
  }

  @Override
  public Object get() {
    ValueHolder<AppRouter> cicerone = ciceroneProvider.get();
    AppRouter instance = cicerone.value;
    // A holder with a null value makes get() throw NullPointerException rather than return null.
    if (instance == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return instance;
  }
}
