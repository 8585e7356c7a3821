/*
 * Each get() creates a new inner ProductN1 bound to the held FragmentComponent inside
 * ActivityComponent, passing null to its constructor.
 */
package app.di;

public class ModuleProviderN1 implements v.a.a<Object> {
    public final AppComponent.ActivityComponent.FragmentComponent component;

    public ModuleProviderN1(AppComponent.ActivityComponent.FragmentComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ProductN1(null);
    }
}
