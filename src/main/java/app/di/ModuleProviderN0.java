/*
 * Each get() creates a new inner ProductN0 bound to the held ActivityComponent, passing null to
 * its constructor.
 */
package app.di;

public class ModuleProviderN0 implements v.a.a<Object> {
    public final AppComponent.ActivityComponent component;

    public ModuleProviderN0(AppComponent.ActivityComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ProductN0(null);
    }
}
