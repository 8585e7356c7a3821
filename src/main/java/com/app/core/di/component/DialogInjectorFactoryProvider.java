/*
 * Each get call returns a new DialogInjectorFactory bound to the stored ChildComponent, passing
 * null to its constructor.
 */
package com.app.core.di.component;

public class DialogInjectorFactoryProvider implements v.a.a<Object> {
  public final RootComponent.ChildComponent outer;

  public DialogInjectorFactoryProvider(RootComponent.ChildComponent outer) {
    this.outer = outer;
  }

  @Override
  public Object get() {
    return outer.new DialogInjectorFactory(null);
  }
}
