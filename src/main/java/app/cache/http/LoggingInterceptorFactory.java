/*
 * Each get call wraps a new HttpLogger in a new w.r0.a and returns it; the CacheStore module is
 * only null-checked.
 */
package app.cache.http;

import java.util.Objects;

public final class LoggingInterceptorFactory implements v.a.a {
  public final CacheStore module;

  public LoggingInterceptorFactory(CacheStore module) {
    this.module = module;
  }

  @Override
  public Object get() {
    Objects.requireNonNull(module);
    w.r0.a loggingInterceptor = new w.r0.a(new HttpLogger());
    return loggingInterceptor;
  }
}
