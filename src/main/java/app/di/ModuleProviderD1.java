/*
 * Each get() creates a new inner ProductD1 bound to the held ActivityComponent, passing null to
 * its constructor.
 */
package app.di;

public class ModuleProviderD1 implements v.a.a<Object> {
    public final AppComponent.ActivityComponent component;

    public ModuleProviderD1(AppComponent.ActivityComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ProductD1(null);
    }
}
