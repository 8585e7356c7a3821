/*
 * Each get call returns a new ListInjectorFactory created as an inner instance of the stored
 * HostComponent, given null.
 */
package com.app.core.di.component;

public class ListInjectorFactoryProvider implements v.a.a<Object> {
  public final RootComponent.ChildComponent.ScopeComponent.HostComponent outer;

  public ListInjectorFactoryProvider(RootComponent.ChildComponent.ScopeComponent.HostComponent outer) {
    this.outer = outer;
  }

  @Override
  public Object get() {
    return outer.new ListInjectorFactory(null);
  }
}
