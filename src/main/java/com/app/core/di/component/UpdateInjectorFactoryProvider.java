/*
 * Each get call creates a new UpdateInjectorFactory bound to the held RootComponent, passing null
 * to it.
 */
package com.app.core.di.component;

public class UpdateInjectorFactoryProvider implements v.a.a<Object> {
  public final RootComponent outer;

  public UpdateInjectorFactoryProvider(RootComponent outer) {
    this.outer = outer;
  }

  @Override
  public Object get() {
    return outer.new UpdateInjectorFactory(null);
  }
}
