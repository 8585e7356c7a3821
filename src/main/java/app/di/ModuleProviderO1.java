/*
 * Each get() creates a new inner ProductO1 bound to the held FragmentComponent inside
 * ActivityComponent, passing null to its constructor.
 */
package app.di;

public class ModuleProviderO1 implements v.a.a<Object> {
    public final AppComponent.ActivityComponent.FragmentComponent component;

    public ModuleProviderO1(AppComponent.ActivityComponent.FragmentComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ProductO1(null);
    }
}
