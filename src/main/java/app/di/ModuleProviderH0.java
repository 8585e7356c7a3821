/*
 * Each get() creates a new inner ProductH0 bound to the held ActivityComponent, passing null to
 * its constructor.
 */
package app.di;

public class ModuleProviderH0 implements v.a.a<Object> {
    public final AppComponent.ActivityComponent component;

    public ModuleProviderH0(AppComponent.ActivityComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ProductH0(null);
    }
}
