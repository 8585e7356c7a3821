/*
 * Returns the StoreProgressFragmentViewModel kept in a StoreProgressFragment's ViewModelStore and
 * creates it on first request. get looks in the fragment's store under a per-class key and reuses
 * a matching entry. Otherwise it builds one through a StoreProgressViewModelProviderFactory that
 * wraps the injected view-model provider, so repeated calls on one fragment share a single
 * instance.
 */
package app.di.store;

import com.garvolor.colorbynumber.ui.store_progress.StoreProgressFragment;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public final class StoreProgressViewModelFactory2 implements v.a.a {
    public final v.a.a<StoreProgressFragment> fragment;
    public final v.a.a<StoreProgressFragmentViewModel> viewModel;
    public final StoreProgressArgsModule module;

    public StoreProgressViewModelFactory2(StoreProgressArgsModule module, v.a.a<StoreProgressFragment> provider, v.a.a<StoreProgressFragmentViewModel> provider2) {
        this.module = module;
        this.fragment = provider;
        this.viewModel = provider2;
    }

    @Override
    public Object get() {
        ViewModelStoreOwner owner = this.fragment.get();
        v.a.a<StoreProgressFragmentViewModel> viewModel = this.viewModel;
        StoreProgressViewModelProviderFactory factory = new StoreProgressViewModelProviderFactory(viewModel);
        ViewModelStore viewModelStore = owner.getViewModelStore();
        // getCanonicalName gives null for local and anonymous classes, which could not form a
        // stable key, so they are refused with an IllegalArgumentException.
        String canonicalName = StoreProgressFragmentViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        Class<StoreProgressFragmentViewModel> viewModelClass = StoreProgressFragmentViewModel.class;
        // The key is the fixed prefix followed by the class's fully qualified name, giving one
        // slot per view-model class in each fragment's store.
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        // Reuse the view model stored under the default key, or create one and store it there
        ViewModel model = viewModelStore.a.get(key);
        // isInstance is false for null, so both an empty slot and an entry of another class take
        // the creation branch.
        if (viewModelClass.isInstance(model)) {
            if ((Object) factory instanceof ViewModelProvider.e) {
                ((ViewModelProvider.e) (Object) factory).b(model);
            }
        } else {
            model = (Object) factory instanceof ViewModelProvider.c ? ((ViewModelProvider.c) (Object) factory).c(key, StoreProgressFragmentViewModel.class) : factory.a(StoreProgressFragmentViewModel.class);
            // put returns what the key held before, and any displaced entry is passed to q1 before
            // it is dropped.
            ViewModel previous = viewModelStore.a.put(key, model);
            if (previous != null) {
                previous.q1();
            }
        }
        // The caller receives the stored view model typed as StoreProgressScreen.
        return (StoreProgressScreen) model;
    }
}
