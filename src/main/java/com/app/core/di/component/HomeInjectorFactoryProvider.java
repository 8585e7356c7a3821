/*
 * Each get call returns a new HomeInjectorFactory bound to the stored ChildComponent, with null as
 * its argument.
 */
package com.app.core.di.component;

public class HomeInjectorFactoryProvider implements v.a.a<Object> {
  public final RootComponent.ChildComponent outer;

  public HomeInjectorFactoryProvider(RootComponent.ChildComponent outer) {
    this.outer = outer;
  }

  @Override
  public Object get() {
    return outer.new HomeInjectorFactory(null);
  }
}
