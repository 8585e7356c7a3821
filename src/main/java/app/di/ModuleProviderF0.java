/*
 * Each get() creates a new inner ProductF0 bound to the held ActivityComponent, passing null to
 * its constructor.
 */
package app.di;

public class ModuleProviderF0 implements v.a.a<Object> {
    public final AppComponent.ActivityComponent component;

    public ModuleProviderF0(AppComponent.ActivityComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ProductF0(null);
    }
}
