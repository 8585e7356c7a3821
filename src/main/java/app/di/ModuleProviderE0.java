/*
 * Each get() creates a new inner ProductE0 bound to the held ActivityComponent, passing null to
 * its constructor.
 */
package app.di;

public class ModuleProviderE0 implements v.a.a<Object> {
    public final AppComponent.ActivityComponent component;

    public ModuleProviderE0(AppComponent.ActivityComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ProductE0(null);
    }
}
