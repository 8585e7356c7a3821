/*
 * Each get() creates a new ProductA2 bound to the held ViewComponent, which is nested inside
 * FragmentComponent and ActivityComponent, passing null.
 */
package app.di;

public class ModuleProviderA2 implements v.a.a<Object> {
    public final AppComponent.ActivityComponent.FragmentComponent.ViewComponent component;

    public ModuleProviderA2(AppComponent.ActivityComponent.FragmentComponent.ViewComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ProductA2(null);
    }
}
