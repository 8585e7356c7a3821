/*
 * Every get call returns a fresh PreviewInjectorFactory bound to the stored RootComponent, given
 * null.
 */
package com.app.core.di.component;

public class PreviewInjectorFactoryProvider implements v.a.a<Object> {
  public final RootComponent outer;

  public PreviewInjectorFactoryProvider(RootComponent outer) {
    this.outer = outer;
  }

  @Override
  public Object get() {
    return outer.new PreviewInjectorFactory(null);
  }
}
