/*
 * Builds a new NoBucketsViewModel on every get() by asking each of the five providers for its
 * value and passing the values to the constructor in field order. Nothing is cached here, so any
 * reuse depends on the caller.
 */
package app.dialog.nobuckets;

import app.handler.di.PopupActionQueue;
import app.domain.device.AnalyticsTracker;
import app.ui.base.ScreenRouter;

public final class NoMoreBucketsViewModel_Factory implements v.a.a {
    public final v.a.a<ScreenRouter> resourcesProvider;
    public final v.a.a<BucketArgsSource> prefsProvider;
    public final v.a.a<PopupActionQueue> billingProvider;
    public final v.a.a<AnalyticsTracker> hintsProvider;
    public final v.a.a<app.info.model.AnalyticsTracker> hostProvider;

    public NoMoreBucketsViewModel_Factory(v.a.a<ScreenRouter> resourcesProvider, v.a.a<BucketArgsSource> prefsProvider, v.a.a<PopupActionQueue> billingProvider, v.a.a<AnalyticsTracker> hintsProvider, v.a.a<app.info.model.AnalyticsTracker> hostProvider) {
        this.resourcesProvider = resourcesProvider;
        this.prefsProvider = prefsProvider;
        this.billingProvider = billingProvider;
        this.hintsProvider = hintsProvider;
        this.hostProvider = hostProvider;
    }

    @Override // v.a.a
    public Object get() {
        // Both AnalyticsTracker types appear here, one from app.domain.device and one from
        // app.info.model, so the fourth and fifth arguments cannot be swapped without a type
        // error.
        return new NoBucketsViewModel(this.resourcesProvider.get(), this.prefsProvider.get(), this.billingProvider.get(), this.hintsProvider.get(), this.hostProvider.get());
    }
}
