/*
 * Supplies the command buffer of a LaunchScreenTask by taking the ValueHolder from an injected
 * provider and reading value.commandBuffer from it.
 */
package app.cache.http;

import app.navigation2.CommandBuffer;
import app.init.LaunchScreenTask;
import app.navigation2.ValueHolder;
import javax.inject.Provider;

public final class SettingsCiceroneRouterFactory implements Provider {
  public final CacheKeyFactory module;

  public final Provider<ValueHolder<LaunchScreenTask>> ciceroneProvider;

  public SettingsCiceroneRouterFactory(CacheKeyFactory module,
      Provider<ValueHolder<LaunchScreenTask>> ciceroneProvider) {
    this.module = module;
    this.ciceroneProvider = ciceroneProvider;
  }

  @Override
  public Object get() {
    ValueHolder<LaunchScreenTask> cicerone = ciceroneProvider.get();
    CommandBuffer instance = cicerone.value.commandBuffer;
    // A null buffer becomes a NullPointerException; a null value field would already throw on the
    // read above.
    if (instance == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return instance;
  }
}
