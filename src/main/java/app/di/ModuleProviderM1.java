/*
 * Each get() creates a new inner ProductM1 bound to the held NavComponent inside
 * ActivityComponent, passing null to its constructor.
 */
package app.di;

public class ModuleProviderM1 implements v.a.a<Object> {
    public final AppComponent.ActivityComponent.NavComponent component;

    public ModuleProviderM1(AppComponent.ActivityComponent.NavComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ProductM1(null);
    }
}
