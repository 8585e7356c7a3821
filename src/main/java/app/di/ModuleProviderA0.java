/*
 * Each get() creates a new inner ProductA0 bound to the held AppComponent, passing null to its
 * constructor.
 */
package app.di;

public class ModuleProviderA0 implements v.a.a<Object> {
    public final AppComponent component;

    public ModuleProviderA0(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ProductA0(null);
    }
}
