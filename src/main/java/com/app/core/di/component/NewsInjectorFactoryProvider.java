/*
 * Every get call returns a fresh NewsInjectorFactory tied to the stored ChildComponent, with null
 * as its argument.
 */
package com.app.core.di.component;

public class NewsInjectorFactoryProvider implements v.a.a<Object> {
  public final RootComponent.ChildComponent outer;

  public NewsInjectorFactoryProvider(RootComponent.ChildComponent outer) {
    this.outer = outer;
  }

  @Override
  public Object get() {
    return outer.new NewsInjectorFactory(null);
  }
}
