/*
 * Each get call creates a new MainInjectorFactory bound to the held RootComponent, passing null.
 */
package com.app.core.di.component;

public class MainInjectorFactoryProvider implements v.a.a<Object> {
  public final RootComponent outer;

  public MainInjectorFactoryProvider(RootComponent outer) {
    this.outer = outer;
  }

  @Override
  public Object get() {
    return outer.new MainInjectorFactory(null);
  }
}
