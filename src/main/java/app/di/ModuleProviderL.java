/*
 * Each get() creates a new inner ProductL bound to the held AppComponent, passing null to its
 * constructor.
 */
package app.di;

public class ModuleProviderL implements v.a.a<Object> {
    public final AppComponent component;

    public ModuleProviderL(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ProductL(null);
    }
}
