/*
 * Each get() creates a new inner ProductG0 bound to the held ActivityComponent, passing null to
 * its constructor.
 */
package app.di;

public class ModuleProviderG0 implements v.a.a<Object> {
    public final AppComponent.ActivityComponent component;

    public ModuleProviderG0(AppComponent.ActivityComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ProductG0(null);
    }
}
