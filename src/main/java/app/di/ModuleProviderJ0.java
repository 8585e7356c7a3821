/*
 * Each get() creates a new inner ProductJ0 bound to the held ActivityComponent, passing null to
 * its constructor.
 */
package app.di;

public class ModuleProviderJ0 implements v.a.a<Object> {
    public final AppComponent.ActivityComponent component;

    public ModuleProviderJ0(AppComponent.ActivityComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ProductJ0(null);
    }
}
