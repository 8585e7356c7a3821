/*
 * Every get call builds a fresh ContentInjectorFactory as an inner instance of the stored
 * PageComponent, passing null to its constructor.
 */
package com.app.core.di.component;

public class ContentInjectorFactoryProvider implements v.a.a<Object> {
  public final RootComponent.ChildComponent.ScopeComponent.PageComponent outer;

  public ContentInjectorFactoryProvider(RootComponent.ChildComponent.ScopeComponent.PageComponent outer) {
    this.outer = outer;
  }

  @Override
  public Object get() {
    return outer.new ContentInjectorFactory(null);
  }
}
