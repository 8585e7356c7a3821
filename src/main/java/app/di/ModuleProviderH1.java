/*
 * Each get() creates a new inner ProductH1 bound to the held ActivityComponent, passing null to
 * its constructor.
 */
package app.di;

public class ModuleProviderH1 implements v.a.a<Object> {
    public final AppComponent.ActivityComponent component;

    public ModuleProviderH1(AppComponent.ActivityComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ProductH1(null);
    }
}
