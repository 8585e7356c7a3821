/*
 * Each get() builds a new DeviceInfo from the Application and the ClockRepository taken from the
 * two provider fields, in that argument order. Nothing is cached between calls.
 */
package app.device;

import android.app.Application;

import app.startup.data.ClockRepository;

public final class ApplicationServiceFactory implements v.a.a {
    public final v.a.a<Application> applicationProvider;

    public final v.a.a<ClockRepository> clockRepositoryProvider;

    public ApplicationServiceFactory(v.a.a<Application> applicationProvider,
            v.a.a<ClockRepository> clockRepositoryProvider) {
        this.applicationProvider = applicationProvider;
        this.clockRepositoryProvider = clockRepositoryProvider;
    }

    @Override
    public Object get() {
        return new DeviceInfo(applicationProvider.get(), clockRepositoryProvider.get());
    }
}
