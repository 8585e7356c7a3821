/*
 * Gets the CompletedViewModel held by a fragment's ViewModelStore, or makes and stores one, and
 * returns it as CompletedUi. get() reads the fragment's saved-state registry, lifecycle and store,
 * then builds a key from a fixed prefix and the view model's canonical name. It branches on what
 * the store holds under that key, and only the new-model branch reaches the factory holder.
 */
package app.completed.di;

import androidx.lifecycle.SavedStateHandleController;

import com.garvolor.colorbynumber.ui.completed.CompletedFragment;

import java.util.Objects;

import app.util.Utils2;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelStore;

public final class CompletedViewModelProvider implements v.a.a {

	public final CompletedModule module;

	public final v.a.a<CompletedFragment> fragmentProvider;

	public final v.a.a<CompletedViewModel.Factory> viewModelFactoryProvider;

	public CompletedViewModelProvider(CompletedModule module,
			v.a.a<CompletedFragment> fragmentProvider,
			v.a.a<CompletedViewModel.Factory> viewModelFactoryProvider) {

		this.module = module;
		this.fragmentProvider = fragmentProvider;
		this.viewModelFactoryProvider = viewModelFactoryProvider;
	}

	@Override
	public Object get() {
		CompletedModule module = this.module;
		// The fragment is fetched on each call, so the store consulted is that of whichever
		// fragment the holder yields at that moment.
		CompletedFragment fragment = this.fragmentProvider.get();
		v.a.a<CompletedViewModel.Factory> viewModel = this.viewModelFactoryProvider;
		Objects.requireNonNull(module);
		k.u.c.i.f(fragment, "fragment");
		k.u.c.i.f(viewModel, "viewModel");
		s.b0.a savedStateRegistry = fragment.getSavedStateRegistry();
		p lifecycle = fragment.getLifecycle();
		ViewModelStore viewModelStore = fragment.getViewModelStore();
		String canonicalName = CompletedViewModel.class.getCanonicalName();
		if (canonicalName == null) {
			throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
		}
		Class<CompletedViewModel> viewModelClass = CompletedViewModel.class;
		// The canonical name here is app.completed.di.CompletedViewModel, so repeated calls for
		// the same fragment use the same key and find the model stored by an earlier call.
		String key = Utils2.concatTwo("androidx.lifecycle.ViewModelProvider.DefaultKey:", canonicalName);
		// Reuse the stored view model, or create one bound to a saved state handle and store it
		ViewModel model = viewModelStore.a.get(key);
		if (viewModelClass.isInstance(model)) {
			SavedStateHandleController.b(model, savedStateRegistry, lifecycle);
		} else {
			Class modelClass = CompletedViewModel.class;
			SavedStateHandleController controller = SavedStateHandleController.d(savedStateRegistry, lifecycle, key,
					null);
			SavedStateHandle handle = controller.c;
			// The factory holder itself, not a value from it, goes to Utils2.checkAndGet along
			// with the key, class and handle; the result is cast to CompletedViewModel.Factory, so
			// any other type fails with ClassCastException.
			model = ((CompletedViewModel.Factory) Utils2.checkAndGet(
					key, "key",
					modelClass, "modelClass",
					handle, "handle",
					viewModel
			)).create(handle);
			model.r1("androidx.lifecycle.savedstate.vm.tag", controller);
			ViewModel previous = viewModelStore.a.put(key, model);
			if (previous != null) {
				previous.q1();
			}
		}
		k.u.c.i.e(model, "ViewModelProvider(fragme\u2026entViewModel::class.java)");
		// The cast requires CompletedViewModel to implement CompletedUi; otherwise it throws
		// ClassCastException.
		return (CompletedUi) model;
	}
}
