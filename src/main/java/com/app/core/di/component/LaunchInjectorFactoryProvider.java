/*
 * Every get call creates a fresh LaunchInjectorFactory inside the held RootComponent, passing null
 * to it.
 */
package com.app.core.di.component;

public class LaunchInjectorFactoryProvider implements v.a.a<Object> {
  public final RootComponent outer;

  public LaunchInjectorFactoryProvider(RootComponent outer) {
    this.outer = outer;
  }

  @Override
  public Object get() {
    return outer.new LaunchInjectorFactory(null);
  }
}
