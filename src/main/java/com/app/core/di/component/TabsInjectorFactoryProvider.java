/*
 * Every get call builds a fresh TabsInjectorFactory as an inner instance of the held
 * ScopeComponent, passing null to its constructor.
 */
package com.app.core.di.component;

public class TabsInjectorFactoryProvider implements v.a.a<Object> {
  public final RootComponent.ChildComponent.ScopeComponent outer;

  public TabsInjectorFactoryProvider(RootComponent.ChildComponent.ScopeComponent outer) {
    this.outer = outer;
  }

  @Override
  public Object get() {
    return outer.new TabsInjectorFactory(null);
  }
}
