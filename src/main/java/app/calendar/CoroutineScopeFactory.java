/*
 * Yields the d0 returned by getScope() on the object from viewModelProvider.
 */
package app.calendar;

import app.screens.ScopeProvider;

import java.util.Objects;

import kotlinx.coroutines.CoroutineScope;

public final class CoroutineScopeFactory implements v.a.a<d0> {
   public final CalendarModule module;
   public final v.a.a<CalendarViewContract> viewModelProvider;

   public CoroutineScopeFactory(CalendarModule module, v.a.a<CalendarViewContract> viewModelProvider) {
      this.module = module;
      this.viewModelProvider = viewModelProvider;
   }

   @Override
   public d0 get() {
      CalendarModule module = this.module;
      ScopeProvider viewModel = this.viewModelProvider.get();
      Objects.requireNonNull(module);
      k.u.c.i.f(viewModel, "viewModel");
      // Each get() asks the view model again, so the scope follows whichever view model
      // viewModelProvider returns at that time; a null scope fails on the next line with a
      // NullPointerException.
      d0 scope = viewModel.getScope();

      Objects.requireNonNull(scope, "Cannot return null from a non-@Nullable @Provides method");
      return scope;
   }
}
