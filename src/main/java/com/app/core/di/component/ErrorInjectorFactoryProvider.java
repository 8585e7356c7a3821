/*
 * Each get call builds a new ErrorInjectorFactory as an inner instance of the stored
 * PageComponent, passing null to its constructor.
 */
package com.app.core.di.component;

public class ErrorInjectorFactoryProvider implements v.a.a<Object> {
  public final RootComponent.ChildComponent.ScopeComponent.PageComponent outer;

  public ErrorInjectorFactoryProvider(RootComponent.ChildComponent.ScopeComponent.PageComponent outer) {
    this.outer = outer;
  }

  @Override
  public Object get() {
    return outer.new ErrorInjectorFactory(null);
  }
}
