/*
 * Each get call creates a new ProfileInjectorFactory tied to the held ChildComponent, with null as
 * its argument.
 */
package com.app.core.di.component;

public class ProfileInjectorFactoryProvider implements v.a.a<Object> {
  public final RootComponent.ChildComponent outer;

  public ProfileInjectorFactoryProvider(RootComponent.ChildComponent outer) {
    this.outer = outer;
  }

  @Override
  public Object get() {
    return outer.new ProfileInjectorFactory(null);
  }
}
