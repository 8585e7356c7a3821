/*
 * Each get call creates a new DailyInjectorFactory tied to the held ChildComponent, with null as
 * its argument.
 */
package com.app.core.di.component;

public class DailyInjectorFactoryProvider implements v.a.a<Object> {
  public final RootComponent.ChildComponent outer;

  public DailyInjectorFactoryProvider(RootComponent.ChildComponent outer) {
    this.outer = outer;
  }

  @Override
  public Object get() {
    return outer.new DailyInjectorFactory(null);
  }
}
