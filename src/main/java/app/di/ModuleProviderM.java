/*
 * Each get() creates a new inner ProductM bound to the held AppComponent, passing null to its
 * constructor.
 */
package app.di;

public class ModuleProviderM implements v.a.a<Object> {
    public final AppComponent component;

    public ModuleProviderM(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ProductM(null);
    }
}
