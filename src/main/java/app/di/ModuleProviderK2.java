/*
 * Each get() creates a new inner ProductK2 bound to the held AppComponent, passing null to its
 * constructor.
 */
package app.di;

public class ModuleProviderK2 implements v.a.a<Object> {
    public final AppComponent component;

    public ModuleProviderK2(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ProductK2(null);
    }
}
