/*
 * Wraps the ScreenRouter from presenterProvider in a new TabChangesEmitter on each get(), so
 * repeated calls yield distinct emitters.
 */
package app.tabs;

import app.ui.base.ScreenRouter;

public final class TabsPresenterFactory implements v.a.a<TabChangesEmitter> {
   public final v.a.a<ScreenRouter> presenterProvider;

   public TabsPresenterFactory
           (
                   v.a.a<ScreenRouter> presenterProvider
           )
   {
      this.presenterProvider = presenterProvider;
   }

   @Override
   public TabChangesEmitter get() {
      ScreenRouter presenter = presenterProvider.get();
      return new TabChangesEmitter(presenter);
   }
}
