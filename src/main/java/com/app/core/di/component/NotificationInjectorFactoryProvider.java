/*
 * Each get call builds a new NotificationInjectorFactory as an inner instance of the held
 * RootComponent, passing null.
 */
package com.app.core.di.component;

public class NotificationInjectorFactoryProvider implements v.a.a<Object> {
  public final RootComponent outer;

  public NotificationInjectorFactoryProvider(RootComponent outer) {
    this.outer = outer;
  }

  @Override
  public Object get() {
    return outer.new NotificationInjectorFactory(null);
  }
}
