/*
 * Supplies CalendarViewModelImpl.Factory objects through get(), handing its seven v.a.a fields
 * unchanged to a new AssistedViewModelFactory. The fields are passed on rather than resolved, so
 * no collaborator of the view model is fetched here; that happens only when the returned factory's
 * createViewModel runs. Each get() builds a separate factory object.
 */
package app.calendar;

import app.core.RequestProvider;
import app.imageactions.ImageActionsConsumer;
import app.imageactions.ImageClickConsumer;
import app.info.model.AnalyticsTracker;
import app.init.AppRouter;
import app.tabs.TabChanges;
import calendar.CalendarFragmentInteractor;

public final class AssistedViewModelFactoryProvider implements v.a.a<CalendarViewModelImpl.Factory> {
   public final v.a.a<AppRouter> routerProvider;
   public final v.a.a<CalendarFragmentInteractor> interactorProvider;
   public final v.a.a<TabChanges> tabsProvider;
   public final v.a.a<ImageClickConsumer> shellProvider;
   public final v.a.a<ImageActionsConsumer> navigatorProvider;
   public final v.a.a<AnalyticsTracker> settingsProvider;
   public final v.a.a<RequestProvider> loggerProvider;

   public AssistedViewModelFactoryProvider
           (
                   v.a.a<AppRouter> routerProvider,
                   v.a.a<CalendarFragmentInteractor> interactorProvider,
                   v.a.a<TabChanges> tabsProvider,
                   v.a.a<ImageClickConsumer> shellProvider,
                   v.a.a<ImageActionsConsumer> navigatorProvider,
                   v.a.a<AnalyticsTracker> settingsProvider,
                   v.a.a<RequestProvider> loggerProvider
           )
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
   public CalendarViewModelImpl.Factory get() {
      return new AssistedViewModelFactory(routerProvider, interactorProvider,
              tabsProvider, shellProvider, navigatorProvider, settingsProvider,
              loggerProvider);
   }
}
