/*
 * Returns whatever GalleryFragmentInteractor the injected source yields, unchanged, whether shared
 * or new. The GalleryModule is stored, but get() does not read it.
 */
package app.gallery;

import app.gallery2.GalleryFragmentInteractor;
import javax.inject.Provider;

public final class InteractorProvider implements a {
  public final GalleryModule module;
  public final a<GalleryFragmentInteractor> interactorProvider;

  public InteractorProvider(GalleryModule module,
      a<GalleryFragmentInteractor> interactorProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
  }

  @Override public Object get() {
    return interactorProvider.get();
  }
}
