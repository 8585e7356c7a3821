/*
 * Each get() creates a new inner ProductK1 bound to the held ActivityComponent, passing null to
 * its constructor.
 */
package app.di;

public class ModuleProviderK1 implements v.a.a<Object> {
    public final AppComponent.ActivityComponent component;

    public ModuleProviderK1(AppComponent.ActivityComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ProductK1(null);
    }
}
