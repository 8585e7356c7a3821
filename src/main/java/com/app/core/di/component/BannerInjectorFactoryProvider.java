/*
 * Each get call returns a new BannerInjectorFactory created as an inner instance of the held
 * PageComponent, passing null to its constructor.
 */
package com.app.core.di.component;

public class BannerInjectorFactoryProvider implements v.a.a<Object> {
  public final RootComponent.ChildComponent.ScopeComponent.PageComponent outer;

  public BannerInjectorFactoryProvider(RootComponent.ChildComponent.ScopeComponent.PageComponent outer) {
    this.outer = outer;
  }

  @Override
  public Object get() {
    return outer.new BannerInjectorFactory(null);
  }
}
