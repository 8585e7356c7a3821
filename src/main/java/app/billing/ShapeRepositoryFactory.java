package app.billing;

import app.coloring.core.domain.gallery.GalleryModule;
import g.u.a.c0;
import javax.inject.Provider;

/**
 * Same inputs as ShapeStoreFactory, but builds a SubscriptionPurchasedLocalDataSource. Every get()
 * returns a fresh instance.
 */
public final class ShapeRepositoryFactory implements Provider {
    public final Provider<GalleryModule> settingsProvider;
    public final Provider<c0> contextProvider;

    public ShapeRepositoryFactory(Provider<GalleryModule> settingsProvider, Provider<c0> contextProvider) {
        this.settingsProvider = settingsProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        // Argument order (GalleryModule, then c0) must match the
        // SubscriptionPurchasedLocalDataSource constructor.
        return new SubscriptionPurchasedLocalDataSource(settingsProvider.get(), contextProvider.get());
    }
}
