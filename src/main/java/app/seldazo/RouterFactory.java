/*
 * Unwraps the AppRouter held in the value field of the ValueHolder from ciceroneProvider.
 */
package app.seldazo;

import java.util.Objects;

import app.init.AppRouter;
import app.navigation2.ValueHolder;

public final class RouterFactory implements v.a.a {
  public final SeldaZoConstants module;

  public final v.a.a<ValueHolder<AppRouter>> ciceroneProvider;

  public RouterFactory(SeldaZoConstants module,
      v.a.a<ValueHolder<AppRouter>> ciceroneProvider) {
    this.module = module;
    this.ciceroneProvider = ciceroneProvider;
  }

  @Override
  public Object get() {
    ValueHolder cicerone = ciceroneProvider.get();
    AppRouter router = (AppRouter) cicerone.value;
    // A holder whose value is null throws NullPointerException here instead of returning null.
    Objects.requireNonNull(router, "Cannot return null from a non-@Nullable @Provides method");
    return router;
  }
}
