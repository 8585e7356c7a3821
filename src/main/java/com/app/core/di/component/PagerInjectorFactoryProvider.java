/*
 * Each get call creates a new PagerInjectorFactory as an inner instance of the held
 * ScopeComponent, passing null to its constructor.
 */
package com.app.core.di.component;

public class PagerInjectorFactoryProvider implements v.a.a<Object> {
  public final RootComponent.ChildComponent.ScopeComponent outer;

  public PagerInjectorFactoryProvider(RootComponent.ChildComponent.ScopeComponent outer) {
    this.outer = outer;
  }

  @Override
  public Object get() {
    return outer.new PagerInjectorFactory(null);
  }
}
