/*
 * Each get() creates a new inner ProductO0 bound to the held ActivityComponent, passing null to
 * its constructor.
 */
package app.di;

public class ModuleProviderO0 implements v.a.a<Object> {
    public final AppComponent.ActivityComponent component;

    public ModuleProviderO0(AppComponent.ActivityComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ProductO0(null);
    }
}
