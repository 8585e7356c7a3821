/*
 * Builds a CalendarViewModelImpl for a given SavedStateHandle, pulling each of its seven
 * collaborators from a stored v.a.a field only when the model is created. The constructor just
 * keeps the seven fields, so every createViewModel call does a fresh get() on each of them. The
 * handle comes from the caller; in SavedStateViewModelFactory it is the handle created for the
 * model's store key.
 */
package app.calendar;

import androidx.lifecycle.SavedStateHandle;
import app.core.RequestProvider;
import app.imageactions.ImageActionsConsumer;
import app.imageactions.ImageClickConsumer;
import app.info.model.AnalyticsTracker;
import app.init.AppRouter;
import app.tabs.TabChanges;
import calendar.CalendarFragmentInteractor;

public final class AssistedViewModelFactory implements CalendarViewModelImpl.Factory {
   public final v.a.a<AppRouter> routerProvider;
   public final v.a.a<CalendarFragmentInteractor> interactorProvider;
   public final v.a.a<TabChanges> tabsProvider;
   public final v.a.a<ImageClickConsumer> shellProvider;
   public final v.a.a<ImageActionsConsumer> navigatorProvider;
   public final v.a.a<AnalyticsTracker> settingsProvider;
   public final v.a.a<RequestProvider> loggerProvider;

   public AssistedViewModelFactory(v.a.a<AppRouter> routerProvider,
           v.a.a<CalendarFragmentInteractor> interactorProvider,
           v.a.a<TabChanges> tabsProvider,
           v.a.a<ImageClickConsumer> shellProvider,
           v.a.a<ImageActionsConsumer> navigatorProvider,
           v.a.a<AnalyticsTracker> settingsProvider,
           v.a.a<RequestProvider> loggerProvider)
   {
      this.routerProvider = routerProvider;
      this.interactorProvider = interactorProvider;
      this.tabsProvider = tabsProvider;
      this.shellProvider = shellProvider;
      this.navigatorProvider = navigatorProvider;
      this.settingsProvider = settingsProvider;
      this.loggerProvider = loggerProvider;
   }

   @Override
   public CalendarViewModelImpl createViewModel(SavedStateHandle handle) {
      AppRouter router = routerProvider.get();
      CalendarFragmentInteractor interactor = interactorProvider.get();
      TabChanges tabs = tabsProvider.get();
      ImageClickConsumer shell = shellProvider.get();
      ImageActionsConsumer navigator = navigatorProvider.get();
      AnalyticsTracker settings = settingsProvider.get();
      RequestProvider logger = loggerProvider.get();

      return new CalendarViewModelImpl(handle, router, interactor, tabs, shell, navigator, settings, logger);
   }
}
