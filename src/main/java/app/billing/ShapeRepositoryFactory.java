/*
 * Creates a new SubscriptionPurchasedLocalDataSource on each get() from a GalleryModule and a
 * Moshi instance, each requested from its provider during that call.
 */
package app.billing;

import app.coloring.core.domain.gallery.GalleryModule;
import com.squareup.moshi.Moshi;
import javax.inject.Provider;

public final class ShapeRepositoryFactory implements Provider {
    public final Provider<GalleryModule> settingsProvider;
    public final Provider<Moshi> contextProvider;

    public ShapeRepositoryFactory(Provider<GalleryModule> settingsProvider, Provider<Moshi> contextProvider) {
        this.settingsProvider = settingsProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        // Argument order must match the constructor: GalleryModule first, then Moshi.
        return new SubscriptionPurchasedLocalDataSource(settingsProvider.get(), contextProvider.get());
    }
}
