/*
 * Yields the AppRouter held in the value field of the ValueHolder obtained from ciceroneProvider.
 */
package app.calendar;

import java.util.Objects;

import app.init.AppRouter;
import app.navigation2.ValueHolder;

public final class CiceroneRouterFactory implements v.a.a<AppRouter> {
   public final CalendarHelper module;
   public final v.a.a<ValueHolder<AppRouter>> ciceroneProvider;

   public CiceroneRouterFactory(CalendarHelper module, v.a.a<ValueHolder<AppRouter>> ciceroneProvider) {
      this.module = module;
      this.ciceroneProvider = ciceroneProvider;
   }

   @Override
   public AppRouter get() {
      CalendarHelper module = this.module;
      ValueHolder<AppRouter> cicerone = this.ciceroneProvider.get();
      Objects.requireNonNull(module);
      k.u.c.i.f(cicerone, "cicerone");

      AppRouter router = cicerone.value;
      // A null router fails here with a NullPointerException carrying this message, instead of
      // reaching callers that expect a value.
      Objects.requireNonNull(router, "Cannot return null from a non-@Nullable @Provides method");
      return router;
   }
}
