/*
 * Each get() creates a new inner ProductL1 bound to the held NavComponent inside
 * ActivityComponent, passing null to its constructor.
 */
package app.di;

public class ModuleProviderL1 implements v.a.a<Object> {
    public final AppComponent.ActivityComponent.NavComponent component;

    public ModuleProviderL1(AppComponent.ActivityComponent.NavComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ProductL1(null);
    }
}
