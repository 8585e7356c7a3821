/*
 * Builds a Retrofit implementation of StatsApi that sends requests through the injected
 * OkHttpClient to a fixed base URL and converts bodies with the injected Moshi; each get() call
 * builds a new Retrofit instance.
 */
package app.cache.http;

import app.di.image.StatsApi;
import com.squareup.moshi.Moshi;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

public final class StatsApiFactory implements Provider {
  public final CacheStore module;

  public final Provider<OkHttpClient> clientProvider;

  public final Provider<Moshi> moshiProvider;

  public StatsApiFactory(CacheStore module, Provider<OkHttpClient> clientProvider,
      Provider<Moshi> moshiProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public Object get() {
    OkHttpClient client = clientProvider.get();
    Moshi moshi = moshiProvider.get();
    Retrofit.Builder builder = new Retrofit.Builder();
    builder.client(client);
    // StatsApi's relative endpoint paths resolve against this base, and build() throws if no base
    // URL was set.
    builder.baseUrl("https://metrics.example");
    // Bodies are read and written as JSON through the injected Moshi, so its registered adapters
    // decide how StatsApi types map.
    MoshiConverterFactory converterFactory = MoshiConverterFactory.create(moshi);
    builder.addConverterFactory(converterFactory);
    // create returns a proxy implementing StatsApi whose calls run on the client and converter
    // configured above.
    return builder.build().create(StatsApi.class);
  }
}
