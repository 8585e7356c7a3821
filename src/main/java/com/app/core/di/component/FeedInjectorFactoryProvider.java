/*
 * Every get call returns a fresh FeedInjectorFactory tied to the stored ChildComponent, passing
 * null to its constructor.
 */
package com.app.core.di.component;

public class FeedInjectorFactoryProvider implements v.a.a<Object> {
  public final RootComponent.ChildComponent outer;

  public FeedInjectorFactoryProvider(RootComponent.ChildComponent outer) {
    this.outer = outer;
  }

  @Override
  public Object get() {
    return outer.new FeedInjectorFactory(null);
  }
}
