/*
 * Gets or creates the GalleryFragmentViewModel held in the injected GalleryFragment's view model
 * store and returns it as a GalleryViewModel. It reads the fragment's saved-state registry,
 * lifecycle and store, then builds the default key from the class's canonical name. Only when no
 * matching model is stored does it resolve the factory source and create a model with the handle
 * of a new SavedStateHandleController. Later calls for the same fragment then find the stored
 * model.
 */
package app.gallery;

import androidx.lifecycle.SavedStateHandleController;
import com.garvolor.colorbynumber.ui.gallery.GalleryFragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import javax.inject.Provider;

public final class SavedStateViewModelProvider implements a {
  public final GalleryModule module;
  public final a<GalleryFragment> fragmentProvider;
  public final a<GalleryFragmentViewModel.Factory> viewModelProvider;

  public SavedStateViewModelProvider(GalleryModule module,
      a<GalleryFragment> fragmentProvider,
      a<GalleryFragmentViewModel.Factory> viewModelProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.viewModelProvider = viewModelProvider;
  }

  @Override public Object get() {
    GalleryFragment fragment = fragmentProvider.get();
    a<GalleryFragmentViewModel.Factory> viewModel = viewModelProvider;
    s.b0.a savedStateRegistry = fragment.getSavedStateRegistry();
    s.t.p lifecycle = fragment.getLifecycle();
    ViewModelStore viewModelStore = fragment.getViewModelStore();
    // getCanonicalName returns null for local and anonymous classes, which the check below turns
    // into an IllegalArgumentException.
    String canonicalName = GalleryFragmentViewModel.class.getCanonicalName();
    if (canonicalName == null) {
      throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }
    // For example, the key here is the prefix followed by app.gallery.GalleryFragmentViewModel.
    // Every call must build the same key, or a second instance would be created.
    String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
    // Reuse the stored view model, or create one with a saved state handle and store it under the key.
    ViewModel viewModelInstance = viewModelStore.a.get(key);
    // isInstance is false for null, so an empty entry and an entry of some other class both go to
    // the create branch.
    if (GalleryFragmentViewModel.class.isInstance(viewModelInstance)) {
      SavedStateHandleController.b(viewModelInstance, savedStateRegistry, lifecycle);
    } else {
      SavedStateHandleController controller = SavedStateHandleController.d(savedStateRegistry, lifecycle, key,
          null);
      SavedStateHandle handle = controller.c;
      // The factory source is resolved only on this path, so a reused model costs no new factory.
      viewModelInstance = viewModel.get().create(handle);
      viewModelInstance.r1("androidx.lifecycle.savedstate.vm.tag", controller);
      ViewModel previous = viewModelStore.a.put(key, viewModelInstance);
      if (previous != null) {
        previous.q1();
      }
    }
    return (GalleryViewModel) viewModelInstance;
  }
}
