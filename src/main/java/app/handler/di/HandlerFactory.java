/*
 * Each get() returns a new PopupActionQueue, and InstanceHolder keeps one shared HandlerFactory in
 * a static field.
 */
package app.handler.di;

public final class HandlerFactory implements v.a.a {
    @Override
    public Object get() {
        return new PopupActionQueue();
    }

    public static final class InstanceHolder {
        public static final HandlerFactory INSTANCE = new HandlerFactory();
    }
}
