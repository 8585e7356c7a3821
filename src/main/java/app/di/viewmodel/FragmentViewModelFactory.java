/*
 * Returns the SplashFragmentViewModel kept in a SplashFragment's ViewModelStore and creates it
 * only when the store has no instance of that class. A SplashViewModelProviderFactory that wraps
 * the injected provider does the creating. The result goes back typed as SplashViewModel.
 */
package app.di.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public final class FragmentViewModelFactory implements v.a.a {
    public final v.a.a<SplashFragment> fragment;
    public final ScopeProvider module;
    public final v.a.a<SplashFragmentViewModel> viewModel;

    public FragmentViewModelFactory(ScopeProvider module, v.a.a<SplashFragment> provider, v.a.a<SplashFragmentViewModel> provider2) {
        this.module = module;
        this.fragment = provider;
        this.viewModel = provider2;
    }

    @Override
    public Object get() {
        ViewModelStoreOwner owner = this.fragment.get();
        v.a.a<SplashFragmentViewModel> viewModel = this.viewModel;
        SplashViewModelProviderFactory factory = new SplashViewModelProviderFactory(viewModel);
        ViewModelStore viewModelStore = owner.getViewModelStore();
        // A null canonical name, as with local or anonymous classes, leaves no usable key, so the
        // call fails with IllegalArgumentException.
        String canonicalName = SplashFragmentViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        Class<SplashFragmentViewModel> viewModelClass = SplashFragmentViewModel.class;
        // The prefix plus the fully qualified class name gives this view model one slot in the
        // fragment's store, shared by every get call on that fragment.
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        // Reuse the view model stored under the default key, or create one and store it there
        ViewModel model = viewModelStore.a.get(key);
        // A null lookup result fails isInstance, so an empty store goes to creation just as a
        // foreign entry does.
        if (viewModelClass.isInstance(model)) {
            if ((Object) factory instanceof ViewModelProvider.e) {
                ((ViewModelProvider.e) (Object) factory).b(model);
            }
        } else {
            model = (Object) factory instanceof ViewModelProvider.c ? ((ViewModelProvider.c) (Object) factory).c(key, SplashFragmentViewModel.class) : factory.a(SplashFragmentViewModel.class);
            // An earlier entry under the same key is replaced, and q1 is called on it.
            ViewModel previous = viewModelStore.a.put(key, model);
            if (previous != null) {
                previous.q1();
            }
        }
        return (SplashViewModel) model;
    }
}
