/*
 * Each get call returns a new FooterInjectorFactory created as an inner instance of the held
 * HostComponent, passing null to its constructor.
 */
package com.app.core.di.component;

public class FooterInjectorFactoryProvider implements v.a.a<Object> {
  public final RootComponent.ChildComponent.ScopeComponent.HostComponent outer;

  public FooterInjectorFactoryProvider(RootComponent.ChildComponent.ScopeComponent.HostComponent outer) {
    this.outer = outer;
  }

  @Override
  public Object get() {
    return outer.new FooterInjectorFactory(null);
  }
}
