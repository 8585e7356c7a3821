/*
 * Each get call creates a new SettingsInjectorFactory as an inner instance of the held
 * RootComponent, given null.
 */
package com.app.core.di.component;

public class SettingsInjectorFactoryProvider implements v.a.a<Object> {
  public final RootComponent outer;

  public SettingsInjectorFactoryProvider(RootComponent outer) {
    this.outer = outer;
  }

  @Override
  public Object get() {
    return outer.new SettingsInjectorFactory(null);
  }
}
