/*
 * Creates a new UnsupportedDeviceViewModelImpl on each get() from a RequestProvider and an
 * AnalyticsTracker.
 */
package app.ui.factories.dialogs;

import app.info.model.AnalyticsTracker;
import app.core.RequestProvider;

import javax.inject.Provider;

public final class ViewModelDependencyFactory implements a {
    public final a<RequestProvider> eventsProvider;
    public final a<AnalyticsTracker> modelProvider;

    public ViewModelDependencyFactory(a<RequestProvider> provider, a<AnalyticsTracker> provider2) {
        this.eventsProvider = provider;
        this.modelProvider = provider2;
    }

    @Override
    public Object get() {
        // eventsProvider supplies the RequestProvider and modelProvider the AnalyticsTracker,
        // fetched in the constructor's parameter order.
        RequestProvider eventProvider = this.eventsProvider.get();
        AnalyticsTracker info = this.modelProvider.get();
        return new UnsupportedDeviceViewModelImpl(eventProvider, info);
    }
}
