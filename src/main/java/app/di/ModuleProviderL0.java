/*
 * Each get() creates a new inner ProductL0 bound to the held ActivityComponent, passing null to
 * its constructor.
 */
package app.di;

public class ModuleProviderL0 implements v.a.a<Object> {
    public final AppComponent.ActivityComponent component;

    public ModuleProviderL0(AppComponent.ActivityComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ProductL0(null);
    }
}
