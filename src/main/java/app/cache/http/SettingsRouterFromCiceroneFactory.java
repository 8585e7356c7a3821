/*
 * Unwraps the LaunchScreenTask held in the ValueHolder from an injected provider, so dependents
 * receive the task itself rather than the holder that carries it.
 */
package app.cache.http;

import app.init.LaunchScreenTask;
import app.navigation2.ValueHolder;
import javax.inject.Provider;

public final class SettingsRouterFromCiceroneFactory implements Provider {
  public final CacheKeyFactory module;

  public final Provider<ValueHolder<LaunchScreenTask>> ciceroneProvider;

  public SettingsRouterFromCiceroneFactory(CacheKeyFactory module,
      Provider<ValueHolder<LaunchScreenTask>> ciceroneProvider) {
    this.module = module;
    this.ciceroneProvider = ciceroneProvider;
  }

  @Override
  public Object get() {
    ValueHolder<LaunchScreenTask> cicerone = ciceroneProvider.get();
    LaunchScreenTask instance = cicerone.value;
    // A holder whose value is null makes get() throw NullPointerException rather than return null.
    if (instance == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return instance;
  }
}
