/*
 * Passes the CalendarFragmentInteractor from interactorProvider through unchanged, after a null
 * check on module and a k.u.c.i.f call on the interactor.
 */
package app.calendar;

import calendar.CalendarFragmentInteractor;

import java.util.Objects;

public final class InteractorFactory implements v.a.a<CalendarFragmentInteractor> {
   public final CalendarModule module;
   public final v.a.a<CalendarFragmentInteractor> interactorProvider;

   public InteractorFactory(CalendarModule module, v.a.a<CalendarFragmentInteractor> interactorProvider) {
      this.module = module;
      this.interactorProvider = interactorProvider;
   }

   @Override
   public CalendarFragmentInteractor get() {
      CalendarModule module = this.module;
      // Each get() calls interactorProvider.get() again, so whether the same instance comes back
      // depends on that provider.
      CalendarFragmentInteractor interactor = interactorProvider.get();
      Objects.requireNonNull(module);
      k.u.c.i.f(interactor, "interactor");

      return interactor;
   }

}
