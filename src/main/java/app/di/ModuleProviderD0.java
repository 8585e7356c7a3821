/*
 * Each get() creates a new inner ProductD0 bound to the held ActivityComponent, passing null to
 * its constructor.
 */
package app.di;

public class ModuleProviderD0 implements v.a.a<Object> {
    public final AppComponent.ActivityComponent component;

    public ModuleProviderD0(AppComponent.ActivityComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ProductD0(null);
    }
}
