/*
 * Each get() creates a new inner ProductJ1 bound to the held ActivityComponent, passing null to
 * its constructor.
 */
package app.di;

public class ModuleProviderJ1 implements v.a.a<Object> {
    public final AppComponent.ActivityComponent component;

    public ModuleProviderJ1(AppComponent.ActivityComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ProductJ1(null);
    }
}
