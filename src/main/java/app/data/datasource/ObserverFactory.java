/*
 * Returns a new CrashlyticsUserReporter per get(); since it takes no inputs, the factory itself is
 * shared through InstanceHolder.
 */
package app.data.datasource;

import javax.inject.Provider;

public final class ObserverFactory implements Provider {
    @Override
    public Object get() {
        return new CrashlyticsUserReporter();
    }

    public static final class InstanceHolder {
        public static final ObserverFactory INSTANCE = new ObserverFactory();
    }
}
