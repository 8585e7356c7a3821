/*
 * Supplies the scope returned by getScope() on the GalleryViewModel from the injected source. It
 * throws a NullPointerException instead of returning a null scope, and the GalleryModule is stored
 * but not read.
 */
package app.gallery;

import app.core.main.ui.BaseViewModel;
import java.util.Objects;
import kotlinx.coroutines.CoroutineScope;
import javax.inject.Provider;

public final class ScopeProvider implements a {
  public final GalleryModule module;
  public final a<GalleryViewModel> viewModelProvider;

  public ScopeProvider(GalleryModule module, a<GalleryViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public Object get() {
    // The value is held as a BaseViewModel, so getScope() is called on that base type.
    BaseViewModel viewModel = this.viewModelProvider.get();
    d0 scope = viewModel.getScope();
    Objects.requireNonNull(scope, "Cannot return null from a non-@Nullable @Provides method");
    return scope;
  }
}
