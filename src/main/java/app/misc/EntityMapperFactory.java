/*
 * Each get() returns a new EntityMapper with no inputs, and InstanceHolder keeps one shared
 * EntityMapperFactory in a static field.
 */
package app.misc;

public final class EntityMapperFactory implements v.a.a {
    @Override
    public Object get() {
        return new EntityMapper();
    }

    public static final class InstanceHolder {
        public static final EntityMapperFactory INSTANCE = new EntityMapperFactory();
    }
}
