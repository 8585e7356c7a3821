/*
 * Builds a ColorApi on each get call: the client, the g.u.a.c0 value and the SettingsStore come
 * from their suppliers and are checked, the client and a base address go to a y.a0_2.b builder, a
 * converter made from the g.u.a.c0 value is added, and the built result is asked for a ColorApi
 * implementation.
 */
package app.cache.http;

import com.app.core.data.api.ColorApi;
import app.domain.repository.SettingsStore;

import java.util.Objects;

public final class ColorApiFactory implements v.a.a {
  public final CacheStore module;

  public final v.a.a<w.e0> client;

  public final v.a.a<g.u.a.c0> moshi;

  public final v.a.a<SettingsStore> settingsRepository;

  public ColorApiFactory(CacheStore module, v.a.a<w.e0> client,
      v.a.a<g.u.a.c0> moshi, v.a.a<SettingsStore> settingsRepository) {
    this.module = module;
    this.client = client;
    this.moshi = moshi;
    this.settingsRepository = settingsRepository;
  }

  @Override
  public Object get() {
    CacheStore instance = module;
    w.e0 client = this.client.get();
    g.u.a.c0 moshi = this.moshi.get();
    SettingsStore settingsRepository = this.settingsRepository.get();

    Objects.requireNonNull(instance);
    k.u.c.i.f(client, "client");
    k.u.c.i.f(moshi, "moshi");
    k.u.c.i.f(settingsRepository, "settingsRepository");
    y.a0_2.b builder =  new y.a0_2.b();
    builder.c(client);
    // The address is picked from isSoundEnabled at call time, the first one when it returns true
    // and the second otherwise, so a later change to that setting only reaches APIs built after
    // it.
    builder.a(settingsRepository.isSoundEnabled()?"https://api-stage.service.example":"https://api.service.example");
    y.f0.b.a converter = new y.f0.b.a(moshi, false, false, false);
    builder.d.add(converter);
    Object api = builder.b().b(ColorApi.class);
    k.u.c.i.e(api, "Retrofit.Builder()\n     \u2026ate(ColorApi::class.java)");
    ColorApi colorApi = (ColorApi) api;

    return colorApi;
  }
}
