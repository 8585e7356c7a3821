/*
 * A pass-through for the Logger2 source: get returns whatever that source returns, with no
 * wrapping, checks or caching, just like ControllerInstanceProvider.
 */
package app.gamescene;

import javax.inject.Provider;

public final class SecondControllerInstanceProvider implements a {
    public final EmptyMarker moduleInstance;
    public final a<Logger2> controllerProvider;
    public SecondControllerInstanceProvider(EmptyMarker moduleInstance, a<Logger2> controllerProvider) {
        this.moduleInstance = moduleInstance;
        this.controllerProvider = controllerProvider;
    }
    @Override public Object get() {
        return controllerProvider.get();
    }
}
