/*
 * Every get call returns a fresh EmptyStateInjectorFactory created inside the held PageComponent,
 * passing null as its only constructor argument.
 */
package com.app.core.di.component;

public class EmptyStateInjectorFactoryProvider implements v.a.a<Object> {
  public final RootComponent.ChildComponent.ScopeComponent.PageComponent outer;

  public EmptyStateInjectorFactoryProvider(RootComponent.ChildComponent.ScopeComponent.PageComponent outer) {
    this.outer = outer;
  }

  @Override
  public Object get() {
    return outer.new EmptyStateInjectorFactory(null);
  }
}
