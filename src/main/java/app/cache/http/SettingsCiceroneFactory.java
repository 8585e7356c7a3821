/*
 * Creates a new LaunchScreenTask on each get() call and wraps it in a ValueHolder, passing null as
 * the holder's second argument.
 */
package app.cache.http;

import app.init.LaunchScreenTask;
import app.navigation2.ValueHolder;
import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class SettingsCiceroneFactory implements Provider {
  public final CacheKeyFactory module;

  public SettingsCiceroneFactory(CacheKeyFactory module) {
    this.module = module;
  }

  @Override
  public Object get() {
    LaunchScreenTask router = new LaunchScreenTask();
    return new ValueHolder<>(router, null);
  }
}
