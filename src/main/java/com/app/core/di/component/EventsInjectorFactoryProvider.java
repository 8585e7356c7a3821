/*
 * Each get call creates a new EventsInjectorFactory bound to the held ChildComponent, with null as
 * its argument.
 */
package com.app.core.di.component;

public class EventsInjectorFactoryProvider implements v.a.a<Object> {
  public final RootComponent.ChildComponent outer;

  public EventsInjectorFactoryProvider(RootComponent.ChildComponent outer) {
    this.outer = outer;
  }

  @Override
  public Object get() {
    return outer.new EventsInjectorFactory(null);
  }
}
