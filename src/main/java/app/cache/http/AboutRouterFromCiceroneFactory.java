/*
 * Unwraps the ScreenRouter held in the ValueHolder from an injected provider, so dependents
 * receive the router itself rather than the holder.
 */
package app.cache.http;

import app.navigation2.ValueHolder;
import app.ui.base.ScreenRouter;
import javax.inject.Provider;

public final class AboutRouterFromCiceroneFactory implements Provider {
  public final CacheValidator module;

  public final Provider<ValueHolder<ScreenRouter>> ciceroneProvider;

  public AboutRouterFromCiceroneFactory(CacheValidator module,
      Provider<ValueHolder<ScreenRouter>> ciceroneProvider) {
    this.module = module;
    this.ciceroneProvider = ciceroneProvider;
  }

  @Override
  public Object get() {
    ValueHolder<ScreenRouter> cicerone = ciceroneProvider.get();
    ScreenRouter instance = cicerone.value;
    // A holder whose value is null makes get() throw NullPointerException rather than return null.
    if (instance == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return instance;
  }
}
