/*
 * Each get() creates a new inner ProductO bound to the held AppComponent, passing null to its
 * constructor.
 */
package app.di;

public class ModuleProviderO implements v.a.a<Object> {
    public final AppComponent component;

    public ModuleProviderO(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ProductO(null);
    }
}
