/*
 * Each get call creates a new HeaderInjectorFactory as an inner instance of the held
 * HostComponent, passing null to its constructor.
 */
package com.app.core.di.component;

public class HeaderInjectorFactoryProvider implements v.a.a<Object> {
  public final RootComponent.ChildComponent.ScopeComponent.HostComponent outer;

  public HeaderInjectorFactoryProvider(RootComponent.ChildComponent.ScopeComponent.HostComponent outer) {
    this.outer = outer;
  }

  @Override
  public Object get() {
    return outer.new HeaderInjectorFactory(null);
  }
}
