/*
 * Returns the GameStartViewModel for the popup fetched from popupProvider, keeping at most one per
 * view model store under a key derived from the class's canonical name. An existing instance is
 * reused. Otherwise a SavedStateHandleController is built from the popup's saved state registry
 * and lifecycle, and its handle is passed to the factory's create(). The new view model is then
 * stored under that key, and any value it displaces is handed to q1().
 */
package app.gamestart.popup;

import androidx.lifecycle.SavedStateHandleController;

import com.garvolor.colorbynumber.ui.gamestart.GameStartPopup;

import app.util.Utils2;

import s.b0.a;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelStore;

public final class GameStartViewModelProvider implements v.a.a {
  public final Marker module;

  public final v.a.a<GameStartPopup> popupProvider;

  public final v.a.a<GameStartViewModel.ViewModelFactory> factoryProvider;

  public GameStartViewModelProvider(Marker module, v.a.a<GameStartPopup> popupProvider,
      v.a.a<GameStartViewModel.ViewModelFactory> factoryProvider) {
    this.module = module;
    this.popupProvider = popupProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public Object get() {
    GameStartPopup popup = popupProvider.get();
    a savedStateRegistry = popup.getSavedStateRegistry();
    p lifecycle = popup.getLifecycle();
    ViewModelStore viewModelStore = popup.getViewModelStore();
    String canonicalName = GameStartViewModel.class.getCanonicalName();
    // getCanonicalName() returns null only for local, anonymous and similar unnamed classes.
    // GameStartViewModel is named, so this branch does not run for it.
    if (canonicalName == null) {
      throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }
    // Reuse the view model stored under the default key, otherwise create one bound to a saved state handle
    String key = Utils2.concatTwo("androidx.lifecycle.ViewModelProvider.DefaultKey:", canonicalName);
    ViewModel viewModel = viewModelStore.a.get(key);
    // isInstance is false for null, so an empty slot in the store also takes the create branch.
    if (GameStartViewModel.class.isInstance(viewModel)) {
      SavedStateHandleController.b(viewModel, savedStateRegistry, lifecycle);
    } else {
      Class modelClass = GameStartViewModel.class;
      SavedStateHandleController controller = SavedStateHandleController.d(savedStateRegistry, lifecycle, key,
          null);
      SavedStateHandle handle = controller.c;
      viewModel = ((GameStartViewModel.ViewModelFactory) Utils2.checkAndGet(key, "key", modelClass,
          "modelClass", handle, "handle", factoryProvider)).create(handle);
      viewModel.r1("androidx.lifecycle.savedstate.vm.tag", controller);
      ViewModel previous = viewModelStore.a.put(key, viewModel);
      if (previous != null) {
        previous.q1();
      }
    }
    // The cast throws ClassCastException unless GameStartViewModel is assignable to GameStartView.
    return (GameStartView) viewModel;
  }
}
