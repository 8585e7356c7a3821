/*
 * Each get() creates a new inner ProductI0 bound to the held ActivityComponent, passing null to
 * its constructor.
 */
package app.di;

public class ModuleProviderI0 implements v.a.a<Object> {
    public final AppComponent.ActivityComponent component;

    public ModuleProviderI0(AppComponent.ActivityComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ProductI0(null);
    }
}
