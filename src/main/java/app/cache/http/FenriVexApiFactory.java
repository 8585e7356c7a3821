/*
 * Creates an AdTrackerServerApi by the same steps ColorApiFactory uses, except that the base
 * address is one fixed string rather than a choice driven by a setting, so no SettingsStore is
 * needed.
 */
package app.cache.http;

import com.app.core.data.api.AdTrackerServerApi;

import java.util.Objects;

public final class FenriVexApiFactory implements v.a.a {
  public final CacheStore module;

  public final v.a.a<w.e0> client;

  public final v.a.a<g.u.a.c0> moshi;

  public FenriVexApiFactory(CacheStore module, v.a.a<w.e0> client,
  v.a.a<g.u.a.c0> moshi) {
    this.module = module;
    this.client = client;
    this.moshi = moshi;
  }

  @Override
  public Object get() {
    CacheStore instance = module;
    w.e0 client = this.client.get();
    g.u.a.c0 moshi = this.moshi.get();

    Objects.requireNonNull(instance);
    k.u.c.i.f(client, "client");
    k.u.c.i.f(moshi, "moshi");
    y.a0_2.b builder =  new y.a0_2.b();
    builder.c(client);
    builder.a("https://tracker.service.example/");
    // The converter is built from the supplied g.u.a.c0 value with all three flags false and
    // appended to the builder's d list before the build.
    y.f0.b.a converter = new y.f0.b.a(moshi, false, false, false);
    builder.d.add(converter);
    Object api = builder.b().b(AdTrackerServerApi.class);
    k.u.c.i.e(api, "Retrofit.Builder()\n     \u2026kerServerApi::class.java)");
    AdTrackerServerApi fenriVexApi = (AdTrackerServerApi) api;

    return fenriVexApi;
  }
}
