/*
 * Each get() creates a new inner ProductP bound to the held AppComponent, passing null to its
 * constructor.
 */
package app.di;

public class ModuleProviderP implements v.a.a<Object> {
    public final AppComponent component;

    public ModuleProviderP(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ProductP(null);
    }
}
