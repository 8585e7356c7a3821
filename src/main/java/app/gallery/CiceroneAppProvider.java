/*
 * Supplies the AppRouter from the router field of the ValueHolder that the injected source yields.
 * The GalleryConstants module is stored, but get() reads only the holder.
 */
package app.gallery;

import app.init.AppRouter;
import app.navigation2.ValueHolder;
import java.util.Objects;
import javax.inject.Provider;

public final class CiceroneAppProvider implements a {
  public final GalleryConstants module;
  public final a<ValueHolder<AppRouter>> ciceroneProvider;

  public CiceroneAppProvider(GalleryConstants module, a<ValueHolder<AppRouter>> ciceroneProvider) {
    this.module = module;
    this.ciceroneProvider = ciceroneProvider;
  }

  @Override
  public Object get() {
    ValueHolder<AppRouter> cicerone = ciceroneProvider.get();
    AppRouter router = cicerone.router;
    // A null router fails here with a NullPointerException instead of being injected as null.
    Objects.requireNonNull(router, "Cannot return null from a non-@Nullable @Provides method");
    return router;
  }
}
