/*
 * Each get() creates a new inner ProductC1 bound to the held ActivityComponent, passing null to
 * its constructor.
 */
package app.di;

public class ModuleProviderC1 implements v.a.a<Object> {
    public final AppComponent.ActivityComponent component;

    public ModuleProviderC1(AppComponent.ActivityComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ProductC1(null);
    }
}
