/*
 * Each get() creates a new inner ProductB0 bound to the held AppComponent, passing null to its
 * constructor.
 */
package app.di;

public class ModuleProviderB0 implements v.a.a<Object> {
    public final AppComponent component;

    public ModuleProviderB0(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ProductB0(null);
    }
}
