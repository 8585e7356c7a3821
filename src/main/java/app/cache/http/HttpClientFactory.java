/*
 * Produces a CdnCallFactory by configuring the CdnClientBuilder taken from its supplier. When
 * ShapeStatus.isClosed returns true, the builder first gets CacheControlInterceptor.instance as a
 * network interceptor and a w.d placed under the app's cache directory through setCache. In both
 * cases the header interceptor and then the logging interceptor are added before build is called.
 */
package app.cache.http;

import android.content.Context;

import app.cdn.contract.CdnModule.CdnCallFactory;
import app.cdn.contract.CdnModule.CdnClientBuilder;
import app.di.image.HeaderInterceptor;
import app.shape.layout.ShapeStatus;

import java.io.File;
import java.util.Objects;

public final class HttpClientFactory implements v.a.a {
  public final CacheStore module;

  public final v.a.a<Context> context;

  public final v.a.a<ShapeStatus> buildConfig;

  public final v.a.a<CdnClientBuilder> builder;

  public final v.a.a<HeaderInterceptor> headersInterceptor;

  public final v.a.a<w.r0.a> loggingInterceptor;

  public HttpClientFactory(CacheStore module, v.a.a<Context> context,
      v.a.a<ShapeStatus> buildConfig, v.a.a<CdnClientBuilder> builder,
      v.a.a<HeaderInterceptor> headersInterceptor, v.a.a<w.r0.a> loggingInterceptor) {
    this.module = module;
    this.context = context;
    this.buildConfig = buildConfig;
    this.builder = builder;
    this.headersInterceptor = headersInterceptor;
    this.loggingInterceptor = loggingInterceptor;
  }

  @Override
  public Object get() {
    CacheStore instance = module;
    Context context = this.context.get();
    ShapeStatus buildConfig = this.buildConfig.get();
    // Whatever the builder supplier returns is changed in place by the calls below.
    CdnClientBuilder builder = this.builder.get();
    HeaderInterceptor headersInterceptor = this.headersInterceptor.get();
    w.r0.a loggingInterceptor = this.loggingInterceptor.get();

    Objects.requireNonNull(instance);
    k.u.c.i.f(context, "context");
    k.u.c.i.f(buildConfig, "buildConfig");
    k.u.c.i.f(builder, "builder");
    k.u.c.i.f(headersInterceptor, "headersInterceptor");
    k.u.c.i.f(loggingInterceptor, "loggingInterceptor");
    if (buildConfig.isClosed()) {
      builder.addNetworkInterceptor(CacheControlInterceptor.instance);
      // The w.d gets the folder http-cache-cdn under getCacheDir and a second argument of
      // 100L*1024*1024 = 104,857,600, computed in long arithmetic because of the L suffix.
      builder.setCache(new w.d(new File(context.getCacheDir(), "http-cache-cdn"), 100L*1024*1024));
    }
    // Adding order is fixed: header interceptor first, logging interceptor second, and build is
    // called on what the last addInterceptor returns.
    CdnCallFactory httpClient = builder.addInterceptor(headersInterceptor).addInterceptor(loggingInterceptor).build();

    // A null result from build fails here with this message rather than being returned.
    Objects.requireNonNull(httpClient, "Cannot return null from a non-@Nullable @Provides method");
    return httpClient;
  }
}
