/*
 * Builds a new w.e0 on each get call from a w.e0.a given 30000 ms limits, then three interceptors
 * in a fixed order: the header interceptor, g.r.a.c.b_4, and the logging interceptor last.
 */
package app.cache.http;

import app.di.image.HeaderInterceptor;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class OkHttpClientFactory implements v.a.a {
  public final CacheStore module;

  public final v.a.a<HeaderInterceptor> headersInterceptor;

  public final v.a.a<w.r0.a> loggingInterceptor;

  public OkHttpClientFactory(CacheStore module,
      v.a.a<HeaderInterceptor> headersInterceptor, v.a.a<w.r0.a> loggingInterceptor) {
    this.module = module;
    this.headersInterceptor = headersInterceptor;
    this.loggingInterceptor = loggingInterceptor;
  }

  @Override
  public Object get() {
    CacheStore instance = module;
    HeaderInterceptor headersInterceptor = this.headersInterceptor.get();
    w.r0.a loggingInterceptor = this.loggingInterceptor.get();

    Objects.requireNonNull(instance);
    k.u.c.i.f(headersInterceptor, "headersInterceptor");
    k.u.c.i.f(loggingInterceptor, "loggingInterceptor");
    w.r0.a.a_2 level = w.r0.a.a_2.BODY;
    k.u.c.i.f(level, "<set-?>");
    // This writes BODY into the supplied logging interceptor object itself, so anything else
    // holding that same object sees the changed level too.
    loggingInterceptor.b_4 = level;
    w.e0.a builder = new w.e0.a();
    TimeUnit unit = TimeUnit.MILLISECONDS;
    // 30000 ms is 30 seconds, the same value passed to both builder calls and used for A below.
    builder.b(30000L, unit);
    builder.d(30000L, unit);
    k.u.c.i.f(unit, "unit");
    // overall call timeout
    builder.A = w.q0.c.b("timeout", 30000L, unit);
    builder.a(headersInterceptor);
    builder.a(g.r.a.c.b_4);
    builder.a(loggingInterceptor);
    w.e0 httpClient = new w.e0(builder);

    return httpClient;
  }
}
