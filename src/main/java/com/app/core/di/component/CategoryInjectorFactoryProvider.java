/*
 * Each get call creates a new CategoryInjectorFactory bound to the held ChildComponent, with null
 * as its argument.
 */
package com.app.core.di.component;

public class CategoryInjectorFactoryProvider implements v.a.a<Object> {
  public final RootComponent.ChildComponent outer;

  public CategoryInjectorFactoryProvider(RootComponent.ChildComponent outer) {
    this.outer = outer;
  }

  @Override
  public Object get() {
    return outer.new CategoryInjectorFactory(null);
  }
}
