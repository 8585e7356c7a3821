/*
 * Each get() creates a new inner ProductK0 bound to the held ActivityComponent, passing null to
 * its constructor.
 */
package app.di;

public class ModuleProviderK0 implements v.a.a<Object> {
    public final AppComponent.ActivityComponent component;

    public ModuleProviderK0(AppComponent.ActivityComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ProductK0(null);
    }
}
