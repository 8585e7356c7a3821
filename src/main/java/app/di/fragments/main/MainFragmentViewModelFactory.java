/*
 * Returns the collection view model scoped to a fragment. It reuses the instance already kept in
 * the fragment's ViewModelStore under the default key. When none is kept, it builds a new one
 * through the injected MyCollectionViewModel.Factory and gives it a SavedStateHandle tied to the
 * fragment's saved-state registry and lifecycle. The new instance is then stored, so later calls
 * against the same store get it back.
 */
package app.di.fragments.main;

import androidx.lifecycle.SavedStateHandleController;

import app.util.Utils2;

import java.util.Objects;

import javax.inject.Provider;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;

public final class MainFragmentViewModelFactory implements Provider {

    public final EmptyMarker module;
    public final Provider<MyCollectionFragment> fragmentProvider;
    public final Provider<MyCollectionViewModel.Factory> viewModelProvider;

    public MainFragmentViewModelFactory(EmptyMarker module, Provider<MyCollectionFragment> fragmentProvider,
            Provider<MyCollectionViewModel.Factory> viewModelProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public Object get() {
        EmptyMarker module = this.module;
        MyCollectionFragment fragment = this.fragmentProvider.get();
        Provider<MyCollectionViewModel.Factory> viewModel = this.viewModelProvider;
        Objects.requireNonNull(module);
        k.u.c.i.f(fragment, "fragment");
        k.u.c.i.f(viewModel, "viewModel");
        // The registry and lifecycle are read up front because both the reuse branch and the
        // create branch pass them on.
        s.b0.a savedStateRegistry = fragment.getSavedStateRegistry();
        s.t.p lifecycle = fragment.getLifecycle();
        ViewModelStore viewModelStore = fragment.getViewModelStore();
        // getCanonicalName returns null only for local or anonymous classes, and that is the case
        // the else branch reports. A named class like MyCollectionViewModel takes the lookup path.
        String canonicalName = MyCollectionViewModel.class.getCanonicalName();
        if (canonicalName != null) {
            // Reuse the stored view model or create one with a saved state handle and store it
            String key = Utils2.concatTwo("androidx.lifecycle.ViewModelProvider.DefaultKey:", canonicalName);
            // The key is built from the androidx default-key prefix and the canonical name, for
            // example the prefix followed by app.di.fragments.main.MyCollectionViewModel. That
            // gives each fragment store one slot for this class.
            ViewModel viewModel2 = viewModelStore.a.get(key);
            // isInstance is false for null, so an empty slot goes to creation just as a slot
            // holding some other type does.
            if (MyCollectionViewModel.class.isInstance(viewModel2)) {
                SavedStateHandleController.b(viewModel2, savedStateRegistry, lifecycle);
            } else {
                SavedStateHandleController controller = SavedStateHandleController.d(
                        savedStateRegistry, lifecycle, key, null);
                SavedStateHandle handle = controller.c;
                MyCollectionViewModel.Factory factory = (MyCollectionViewModel.Factory) Utils2.checkAndGet(
                        key, "key", MyCollectionViewModel.class, "modelClass", handle, "handle", viewModel);
                viewModel2 = factory.create(handle);
                viewModel2.r1("androidx.lifecycle.savedstate.vm.tag", controller);
                // put returns whatever was stored under the key before. That earlier entry gets
                // q1() called on it before it is dropped.
                ViewModel previousViewModel = viewModelStore.a.put(key, viewModel2);
                if (previousViewModel != null) {
                    previousViewModel.q1();
                }
            }
            k.u.c.i.e(viewModel2, "ViewModelProvider(fragme…entViewModel::class.java)");
            // The stored object is returned as CollectionViewModel. The cast throws
            // ClassCastException if it is not one.
            return (CollectionViewModel) viewModel2;
        } else {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
    }
}
