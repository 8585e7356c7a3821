/*
 * Each get() creates a new inner ProductG1 bound to the held ActivityComponent, passing null to
 * its constructor.
 */
package app.di;

public class ModuleProviderG1 implements v.a.a<Object> {
    public final AppComponent.ActivityComponent component;

    public ModuleProviderG1(AppComponent.ActivityComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ProductG1(null);
    }
}
