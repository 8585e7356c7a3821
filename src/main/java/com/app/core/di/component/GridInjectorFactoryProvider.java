/*
 * Every get call builds a fresh GridInjectorFactory inside the stored HostComponent, with null as
 * its constructor argument.
 */
package com.app.core.di.component;

public class GridInjectorFactoryProvider implements v.a.a<Object> {
  public final RootComponent.ChildComponent.ScopeComponent.HostComponent outer;

  public GridInjectorFactoryProvider(RootComponent.ChildComponent.ScopeComponent.HostComponent outer) {
    this.outer = outer;
  }

  @Override
  public Object get() {
    return outer.new GridInjectorFactory(null);
  }
}
