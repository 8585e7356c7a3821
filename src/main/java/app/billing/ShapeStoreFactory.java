/*
 * Creates a new ActiveSubscriptionLocalDataSource on each get() from a GalleryModule and a Moshi
 * instance fetched from the two providers during that call.
 */
package app.billing;

import app.coloring.core.domain.gallery.GalleryModule;
import com.squareup.moshi.Moshi;
import javax.inject.Provider;

public final class ShapeStoreFactory implements Provider {
    public final Provider<GalleryModule> settingsProvider;
    public final Provider<Moshi> contextProvider;

    public ShapeStoreFactory(Provider<GalleryModule> settingsProvider, Provider<Moshi> contextProvider) {
        this.settingsProvider = settingsProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        // GalleryModule goes first and Moshi second, as the constructor takes them; nothing is
        // kept between calls.
        return new ActiveSubscriptionLocalDataSource(settingsProvider.get(), contextProvider.get());
    }
}
