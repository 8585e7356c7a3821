/*
 * Supplies the command buffer of a ScreenRouter by taking the ValueHolder from an injected
 * provider and reading value.commandBuffer from it.
 */
package app.cache.http;

import app.navigation2.CommandBuffer;
import app.navigation2.ValueHolder;
import app.ui.base.ScreenRouter;
import javax.inject.Provider;

public final class AboutCiceroneRouterFactory implements Provider {
  public final CacheValidator module;

  public final Provider<ValueHolder<ScreenRouter>> ciceroneProvider;

  public AboutCiceroneRouterFactory(CacheValidator module,
      Provider<ValueHolder<ScreenRouter>> ciceroneProvider) {
    this.module = module;
    this.ciceroneProvider = ciceroneProvider;
  }

  @Override
  public Object get() {
    ValueHolder<ScreenRouter> cicerone = ciceroneProvider.get();
    CommandBuffer instance = cicerone.value.commandBuffer;
    // A null buffer becomes a NullPointerException instead of a null result; a null value field
    // would already throw on the read above.
    if (instance == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return instance;
  }
}
