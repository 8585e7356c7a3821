/*
 * Each get call returns a new ToolbarInjectorFactory created as an inner instance of the stored
 * PageComponent, with null as its constructor argument.
 */
package com.app.core.di.component;

public class ToolbarInjectorFactoryProvider implements v.a.a<Object> {
  public final RootComponent.ChildComponent.ScopeComponent.PageComponent outer;

  public ToolbarInjectorFactoryProvider(RootComponent.ChildComponent.ScopeComponent.PageComponent outer) {
    this.outer = outer;
  }

  @Override
  public Object get() {
    return outer.new ToolbarInjectorFactory(null);
  }
}
