/*
 * Returns the one-category view model for a fragment: get() resolves the fragment and passes it,
 * with the module and the factory provider, to provideViewModel. That method reuses the instance
 * kept in the fragment's ViewModelStore under the default key. Otherwise it creates one with a
 * SavedStateHandle tied to the fragment's saved-state registry and lifecycle, using the factory
 * obtained through Utils2.checkAndGet, and stores it. provideViewModel is static, so it can be
 * called without an instance of this class.
 */
package app.di.fragments.onecategory;

import androidx.lifecycle.SavedStateHandleController;

import com.garvolor.colorbynumber.ui.onecategory.OneCategoryFragment;

import app.util.Utils2;

import java.util.Objects;

import javax.inject.Provider;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelStore;

public final class OneCategoryViewModelProvider implements Provider {

    public final OneCategoryModule module;
    public final Provider<OneCategoryFragment> fragmentProvider;
    public final Provider<OneCategoryViewModel.Factory> viewModelProvider;

    public OneCategoryViewModelProvider(OneCategoryModule module, Provider<OneCategoryFragment> fragmentProvider,
            Provider<OneCategoryViewModel.Factory> viewModelProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public Object get() {
        return provideViewModel(this.module, this.fragmentProvider.get(), this.viewModelProvider);
    }

    /**
     * Throws NullPointerException for a null module, and IllegalArgumentException if the view
     * model class has no canonical name. The result is exposed as OneCategoryContract.
     */
    public static OneCategoryContract provideViewModel(
            OneCategoryModule module,
            OneCategoryFragment fragment,
            Provider<OneCategoryViewModel.Factory> viewModel
    ) {
        Objects.requireNonNull(module);
        k.u.c.i.f(fragment, "fragment");
        k.u.c.i.f(viewModel, "viewModel");
        // Registry, lifecycle and store are read before the lookup, because both the reuse and
        // create branches need the registry and lifecycle.
        s.b0.a savedStateRegistry = fragment.getSavedStateRegistry();
        p lifecycle = fragment.getLifecycle();
        ViewModelStore viewModelStore = fragment.getViewModelStore();
        String canonicalName = OneCategoryViewModel.class.getCanonicalName();
        if (canonicalName != null) {
            // Reuse the stored view model or create one with a saved state handle and store it
            String key = Utils2.concatTwo("androidx.lifecycle.ViewModelProvider.DefaultKey:", canonicalName);
            ViewModel viewModel2 = viewModelStore.a.get(key);
            // isInstance is false for null, so an empty slot also takes the create branch.
            if (OneCategoryViewModel.class.isInstance(viewModel2)) {
                SavedStateHandleController.b(viewModel2, savedStateRegistry, lifecycle);
            } else {
                SavedStateHandleController controller = SavedStateHandleController.d(
                        savedStateRegistry, lifecycle, key, null);
                SavedStateHandle handle = controller.c;
                OneCategoryViewModel.Factory factory = (OneCategoryViewModel.Factory) Utils2.checkAndGet(
                        key, "key", OneCategoryViewModel.class, "modelClass", handle, "handle", viewModel);
                viewModel2 = factory.create(handle);
                viewModel2.r1("androidx.lifecycle.savedstate.vm.tag", controller);
                // put returns any earlier entry under the key, and that entry gets q1() called on
                // it before it is dropped.
                ViewModel previousViewModel = viewModelStore.a.put(key, viewModel2);
                if (previousViewModel != null) {
                    previousViewModel.q1();
                }
            }
            k.u.c.i.e(viewModel2, "ViewModelProvider(fragme…entViewModel::class.java)");
            return (OneCategoryContract) viewModel2;
        } else {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
    }
}
