/*
 * Gets the GameEndViewModel held by a fragment's ViewModelStore, or makes and stores one through
 * the factory holder, and returns it as GameEndUi. The key joins a fixed prefix with the view
 * model's canonical name, and what the store holds under that key decides the branch. A stored
 * GameEndViewModel goes to SavedStateHandleController.b with the registry and lifecycle; anything
 * else leads to a new model.
 */
package app.inject.gameend;

import androidx.lifecycle.SavedStateHandleController;

import com.garvolor.colorbynumber.ui.gameend.GameEndFragment;

import java.util.Objects;

import app.util.Utils2;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelStore;

public final class GameEndViewModelProvider implements v.a.a {

	public final GameEndModule module;

	public final v.a.a<GameEndFragment> fragmentProvider;

	public final v.a.a<GameEndViewModel.Factory> factoryProvider;

	public GameEndViewModelProvider(GameEndModule module,
			v.a.a<GameEndFragment> fragmentProvider,
			v.a.a<GameEndViewModel.Factory> factoryProvider) {

		this.module = module;
		this.fragmentProvider = fragmentProvider;
		this.factoryProvider = factoryProvider;
	}

	@Override
	public Object get() {
		GameEndModule module = this.module;
		// The fragment is fetched on each call, so the registry, lifecycle and store all come from
		// the fragment the holder yields at that moment.
		GameEndFragment fragment = this.fragmentProvider.get();
		v.a.a<GameEndViewModel.Factory> viewModel = this.factoryProvider;
		Objects.requireNonNull(module);
		k.u.c.i.f(fragment, "fragment");
		k.u.c.i.f(viewModel, "viewModel");
		s.b0.a savedStateRegistry = fragment.getSavedStateRegistry();
		p lifecycle = fragment.getLifecycle();
		ViewModelStore viewModelStore = fragment.getViewModelStore();
		String canonicalName = GameEndViewModel.class.getCanonicalName();
		if (canonicalName == null) {
			throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
		}
		Class<GameEndViewModel> viewModelClass = GameEndViewModel.class;
		// With canonical name app.inject.gameend.GameEndViewModel the key is the same on every
		// call, so a later call for the same fragment finds the model stored by an earlier one.
		String key = Utils2.concatTwo("androidx.lifecycle.ViewModelProvider.DefaultKey:", canonicalName);
		// Reuse the stored view model, or create one bound to a saved state handle and store it
		ViewModel model = viewModelStore.a.get(key);
		if (viewModelClass.isInstance(model)) {
			SavedStateHandleController.b(model, savedStateRegistry, lifecycle);
		} else {
			Class modelClass = GameEndViewModel.class;
			SavedStateHandleController controller = SavedStateHandleController.d(savedStateRegistry, lifecycle, key,
					null);
			SavedStateHandle handle = controller.c;
			// The handle from the new controller is what create receives; the holder is passed
			// whole to Utils2.checkAndGet, and the result is cast to GameEndViewModel.Factory,
			// throwing ClassCastException for any other type.
			model = ((GameEndViewModel.Factory) Utils2.checkAndGet(
					key, "key",
					modelClass, "modelClass",
					handle, "handle",
					viewModel
			)).create(handle);
			model.r1("androidx.lifecycle.savedstate.vm.tag", controller);
			ViewModel previous = viewModelStore.a.put(key, model);
			// Only a non-null value returned by put has q1 called on it.
			if (previous != null) {
				previous.q1();
			}
		}
		k.u.c.i.e(model, "ViewModelProvider(fragme\u2026entViewModel::class.java)");
		// GameEndViewModel must implement GameEndUi or this cast throws ClassCastException.
		return (GameEndUi) model;
	}
}
