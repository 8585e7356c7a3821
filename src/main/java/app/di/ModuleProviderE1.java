/*
 * Each get() creates a new inner ProductE1 bound to the held ActivityComponent, passing null to
 * its constructor.
 */
package app.di;

public class ModuleProviderE1 implements v.a.a<Object> {
    public final AppComponent.ActivityComponent component;

    public ModuleProviderE1(AppComponent.ActivityComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ProductE1(null);
    }
}
