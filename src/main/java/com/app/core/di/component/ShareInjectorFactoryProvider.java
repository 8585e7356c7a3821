/*
 * Each get call returns a new ShareInjectorFactory tied to the stored RootComponent, passing null
 * to it.
 */
package com.app.core.di.component;

public class ShareInjectorFactoryProvider implements v.a.a<Object> {
  public final RootComponent outer;

  public ShareInjectorFactoryProvider(RootComponent outer) {
    this.outer = outer;
  }

  @Override
  public Object get() {
    return outer.new ShareInjectorFactory(null);
  }
}
