/*
 * Creates a new AppSessionLocalDataSource on every get() from the GalleryModule its single
 * provider supplies at that call; nothing is cached.
 */
package app.di.palette;

import app.coloring.core.domain.gallery.GalleryModule;
import javax.inject.Provider;

public final class ColorPaletteFactory implements Provider {
    public final Provider<GalleryModule> settingsProvider;

    public ColorPaletteFactory(Provider<GalleryModule> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Object get() {
        return new AppSessionLocalDataSource(settingsProvider.get());
    }
}
