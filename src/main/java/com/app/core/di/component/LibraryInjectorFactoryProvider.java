/*
 * Each get call builds a new LibraryInjectorFactory tied to the held ChildComponent, with null as
 * its argument.
 */
package com.app.core.di.component;

public class LibraryInjectorFactoryProvider implements v.a.a<Object> {
  public final RootComponent.ChildComponent outer;

  public LibraryInjectorFactoryProvider(RootComponent.ChildComponent outer) {
    this.outer = outer;
  }

  @Override
  public Object get() {
    return outer.new LibraryInjectorFactory(null);
  }
}
