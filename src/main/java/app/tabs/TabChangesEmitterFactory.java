/*
 * Exposes the TabChangesEmitter from tabChangesEmitterProvider as a TabChanges, after a null check
 * on module and a k.u.c.i.f call, so anything asking for TabChanges receives that emitter object
 * itself.
 */
package app.tabs;

import java.util.Objects;

public final class TabChangesEmitterFactory implements v.a.a<TabChanges> {
   public final TabsPlaceholder module;

   public final v.a.a<TabChangesEmitter> tabChangesEmitterProvider;

   public TabChangesEmitterFactory(TabsPlaceholder module, v.a.a<TabChangesEmitter> tabChangesEmitterProvider) {
      this.module = module;
      this.tabChangesEmitterProvider = tabChangesEmitterProvider;
   }

   @Override
   public TabChanges get() {
      TabsPlaceholder module = this.module;
      TabChangesEmitter tabChangesEmitter = tabChangesEmitterProvider.get();
      Objects.requireNonNull(module);
      k.u.c.i.f(tabChangesEmitter, "tabChangesEmitter");
      return tabChangesEmitter;
   }
}
