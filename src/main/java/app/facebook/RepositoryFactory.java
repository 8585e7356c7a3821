/*
 * Each get() builds a new FacebookManager from three values read in order from activityProvider,
 * imageInteractorProvider and analyticsProvider. The first value has the type named i, and the
 * other two are an ImageInteractor and an AnalyticsTracker. Nothing is cached, so every call
 * returns a distinct manager.
 */
package app.facebook;

import app.image.interactor.ImageInteractor;
import app.info.model.AnalyticsTracker;

import s.c.k.i;

public final class RepositoryFactory implements v.a.a {
    public final v.a.a<i> activityProvider;

    public final v.a.a<ImageInteractor> imageInteractorProvider;

    public final v.a.a<AnalyticsTracker> analyticsProvider;

    public RepositoryFactory(v.a.a<i> activityProvider,
            v.a.a<ImageInteractor> imageInteractorProvider,
            v.a.a<AnalyticsTracker> analyticsProvider) {
        this.activityProvider = activityProvider;
        this.imageInteractorProvider = imageInteractorProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public Object get() {
        return new FacebookManager(activityProvider.get(), imageInteractorProvider.get(), analyticsProvider.get());
    }
}
