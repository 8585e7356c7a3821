/*
 * Returns the GameSceneViewModel kept in a GameSceneFragment's ViewModelStore, building one
 * through the injected GameSceneViewModel.Factory with a SavedStateHandle when none is stored. The
 * fragment supplies its saved-state registry, lifecycle and store. The store key comes from the
 * view model's canonical name, so later calls for the same fragment reuse the stored instance.
 */
package app.gamescene;

import androidx.lifecycle.SavedStateHandleController;

import com.garvolor.colorbynumber.ui.gamescene.GameSceneFragment;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import javax.inject.Provider;

public final class GameSceneViewModelProvider implements a {
    public final EmptyMarker moduleInstance;
    public final a<GameSceneFragment> fragmentProvider;
    public final a<GameSceneViewModel.Factory> viewModelProvider;

    public GameSceneViewModelProvider(EmptyMarker moduleInstance,
                                      a<GameSceneFragment> fragmentProvider,
                                      a<GameSceneViewModel.Factory> viewModelProvider) {
        this.moduleInstance = moduleInstance;
        this.fragmentProvider = fragmentProvider;
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public Object get() {
        GameSceneFragment fragment = fragmentProvider.get();
        // Same lookup as ViewModelProvider.get with a saved-state factory: reuse the stored
        // view model or create one with a SavedStateHandle and store it.
        s.b0.a savedStateRegistry = fragment.getSavedStateRegistry();
        s.t.p lifecycle = fragment.getLifecycle();
        ViewModelStore viewModelStore = fragment.getViewModelStore();
        String canonicalName = GameSceneViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // Example: app.gamescene.GameSceneViewModel gives
        // androidx.lifecycle.ViewModelProvider.DefaultKey:app.gamescene.GameSceneViewModel.
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        ViewModel viewModel = viewModelStore.a.get(key);
        // isInstance is false for null, so an empty slot goes to creation just as an entry of
        // another class does.
        if (GameSceneViewModel.class.isInstance(viewModel)) {
            SavedStateHandleController.b(viewModel, savedStateRegistry, lifecycle);
        } else {
            SavedStateHandleController controller = SavedStateHandleController.d(savedStateRegistry, lifecycle, key,
                    null);
            SavedStateHandle handle = controller.c;
            // The factory source is asked for a factory only on a miss. The new view model is
            // tagged with its controller before it is stored.
            viewModel = viewModelProvider.get().create(handle);
            viewModel.r1("androidx.lifecycle.savedstate.vm.tag", controller);
            ViewModel previous = viewModelStore.a.put(key, viewModel);
            // A non-null previous entry means an object of another class was displaced from this
            // key; q1 is called on it.
            if (previous != null) {
                previous.q1();
            }
        }
        return (Logger2) viewModel;
    }
}
