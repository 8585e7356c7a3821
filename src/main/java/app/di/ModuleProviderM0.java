/*
 * Each get() creates a new inner ProductM0 bound to the held ActivityComponent, passing null to
 * its constructor.
 */
package app.di;

public class ModuleProviderM0 implements v.a.a<Object> {
    public final AppComponent.ActivityComponent component;

    public ModuleProviderM0(AppComponent.ActivityComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ProductM0(null);
    }
}
