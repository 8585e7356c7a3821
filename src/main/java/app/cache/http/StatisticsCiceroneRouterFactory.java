/*
 * Supplies the command buffer of an AppRouter by taking the ValueHolder from an injected provider
 * and reading value.commandBuffer from it.
 */
package app.cache.http;

import app.init.AppRouter;
import app.navigation2.CommandBuffer;
import app.navigation2.ValueHolder;
import javax.inject.Provider;

public final class StatisticsCiceroneRouterFactory implements Provider {
  public final CacheTrimmer module;

  public final Provider<ValueHolder<AppRouter>> ciceroneProvider;

  public StatisticsCiceroneRouterFactory(CacheTrimmer module,
      Provider<ValueHolder<AppRouter>> ciceroneProvider) {
    this.module = module;
    this.ciceroneProvider = ciceroneProvider;
  }

  @Override
  public Object get() {
    ValueHolder<AppRouter> cicerone = ciceroneProvider.get();
    CommandBuffer instance = cicerone.value.commandBuffer;
    // A null buffer becomes a NullPointerException; a null value field would already throw on the
    // read above.
    if (instance == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return instance;
  }
}
