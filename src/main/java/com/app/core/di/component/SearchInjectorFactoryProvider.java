/*
 * Every get call builds a fresh SearchInjectorFactory bound to the stored ChildComponent, with
 * null as its argument.
 */
package com.app.core.di.component;

public class SearchInjectorFactoryProvider implements v.a.a<Object> {
  public final RootComponent.ChildComponent outer;

  public SearchInjectorFactoryProvider(RootComponent.ChildComponent outer) {
    this.outer = outer;
  }

  @Override
  public Object get() {
    return outer.new SearchInjectorFactory(null);
  }
}
