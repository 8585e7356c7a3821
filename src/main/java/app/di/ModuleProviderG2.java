/*
 * Each get() returns a new RecommendedEntry, and InstanceHolder keeps one shared ModuleProviderG2
 * in a static field.
 */
package app.di;

public final class ModuleProviderG2 implements v.a.a {
    @Override
    public Object get() {
        return new RecommendedEntry();
    }

    public static final class InstanceHolder {
        public static final ModuleProviderG2 INSTANCE = new ModuleProviderG2();
    }
}
