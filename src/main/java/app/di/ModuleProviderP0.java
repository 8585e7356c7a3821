/*
 * Each get() creates a new inner ProductP0 bound to the held ActivityComponent, passing null to
 * its constructor.
 */
package app.di;

public class ModuleProviderP0 implements v.a.a<Object> {
    public final AppComponent.ActivityComponent component;

    public ModuleProviderP0(AppComponent.ActivityComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ProductP0(null);
    }
}
