/*
 * Each get() creates a new inner ProductA1 bound to the held ActivityComponent, passing null to
 * its constructor.
 */
package app.di;

public class ModuleProviderA1 implements v.a.a<Object> {
    public final AppComponent.ActivityComponent component;

    public ModuleProviderA1(AppComponent.ActivityComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ProductA1(null);
    }
}
