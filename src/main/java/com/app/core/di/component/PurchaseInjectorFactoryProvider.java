/*
 * Each get call returns a new PurchaseInjectorFactory created inside the held RootComponent,
 * passing null.
 */
package com.app.core.di.component;

public class PurchaseInjectorFactoryProvider implements v.a.a<Object> {
  public final RootComponent outer;

  public PurchaseInjectorFactoryProvider(RootComponent outer) {
    this.outer = outer;
  }

  @Override
  public Object get() {
    return outer.new PurchaseInjectorFactory(null);
  }
}
