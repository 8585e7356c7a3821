/*
 * Each get() creates a new inner ProductN bound to the held AppComponent, passing null to its
 * constructor.
 */
package app.di;

public class ModuleProviderN implements v.a.a<Object> {
    public final AppComponent component;

    public ModuleProviderN(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ProductN(null);
    }
}
