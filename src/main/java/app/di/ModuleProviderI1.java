/*
 * Each get() creates a new inner ProductI1 bound to the held ActivityComponent, passing null to
 * its constructor.
 */
package app.di;

public class ModuleProviderI1 implements v.a.a<Object> {
    public final AppComponent.ActivityComponent component;

    public ModuleProviderI1(AppComponent.ActivityComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ProductI1(null);
    }
}
