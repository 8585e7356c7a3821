/*
 * Returns a new AppLifecycleDataSource on each get(); with no dependencies, a single factory in
 * InstanceHolder serves all callers.
 */
package app.data.datasource;

import com.garvolor.colorbynumber.data.data_source.AppLifecycleDataSource;

import javax.inject.Provider;

public final class AppLifecycleDataSourceFactory implements Provider {
    @Override
    public Object get() {
        return new AppLifecycleDataSource();
    }

    public static final class InstanceHolder {
        public static final AppLifecycleDataSourceFactory INSTANCE = new AppLifecycleDataSourceFactory();
    }
}
