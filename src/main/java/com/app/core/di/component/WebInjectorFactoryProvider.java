/*
 * Every get call returns a fresh WebInjectorFactory inside the stored RootComponent, given null.
 */
package com.app.core.di.component;

public class WebInjectorFactoryProvider implements v.a.a<Object> {
  public final RootComponent outer;

  public WebInjectorFactoryProvider(RootComponent outer) {
    this.outer = outer;
  }

  @Override
  public Object get() {
    return outer.new WebInjectorFactory(null);
  }
}
