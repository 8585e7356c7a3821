/*
 * Each get() creates a new inner ProductB1 bound to the held ActivityComponent, passing null to
 * its constructor.
 */
package app.di;

public class ModuleProviderB1 implements v.a.a<Object> {
    public final AppComponent.ActivityComponent component;

    public ModuleProviderB1(AppComponent.ActivityComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ProductB1(null);
    }
}
