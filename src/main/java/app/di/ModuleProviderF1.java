/*
 * Each get() creates a new inner ProductF1 bound to the held ActivityComponent, passing null to
 * its constructor.
 */
package app.di;

public class ModuleProviderF1 implements v.a.a<Object> {
    public final AppComponent.ActivityComponent component;

    public ModuleProviderF1(AppComponent.ActivityComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ProductF1(null);
    }
}
