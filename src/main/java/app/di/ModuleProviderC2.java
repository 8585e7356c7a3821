/*
 * Each get() creates a new ProductC2 bound to the held HolderComponent, which is nested inside
 * FragmentComponent and ActivityComponent, passing null to its constructor.
 */
package app.di;

public class ModuleProviderC2 implements v.a.a<Object> {
    public final AppComponent.ActivityComponent.FragmentComponent.HolderComponent component;

    public ModuleProviderC2(AppComponent.ActivityComponent.FragmentComponent.HolderComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ProductC2(null);
    }
}
