/*
 * Each get call creates a new EditorInjectorFactory as an inner instance of the held
 * RootComponent, given null.
 */
package com.app.core.di.component;

public class EditorInjectorFactoryProvider implements v.a.a<Object> {
  public final RootComponent outer;

  public EditorInjectorFactoryProvider(RootComponent outer) {
    this.outer = outer;
  }

  @Override
  public Object get() {
    return outer.new EditorInjectorFactory(null);
  }
}
