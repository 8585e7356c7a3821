/*
 * Returns the no-connection view model for a fragment. It reuses the one kept in the fragment's
 * ViewModelStore under the default key, or else creates one through a ViewModelFactory wrapped
 * around the injected NoConnectionViewModel provider. No SavedStateHandle is involved here, unlike
 * the main and one-category variants. The result is exposed as NoConnectionScreen.
 */
package app.di.fragments.noconnection;

import com.garvolor.colorbynumber.ui.no_connection.NoConnectionFragment;

import app.util.Utils2;

import java.util.Objects;

import javax.inject.Provider;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public final class NoConnectionViewModelProvider implements Provider {

    public final NoConnectionModule module;
    public final Provider<NoConnectionFragment> fragmentProvider;
    public final Provider<NoConnectionViewModel> viewModelProvider;

    public NoConnectionViewModelProvider(NoConnectionModule module, Provider<NoConnectionFragment> fragmentProvider,
            Provider<NoConnectionViewModel> viewModelProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public Object get() {
        NoConnectionModule module = this.module;
        ViewModelStoreOwner fragment = (NoConnectionFragment) this.fragmentProvider.get();
        Provider<NoConnectionViewModel> viewModel = this.viewModelProvider;
        Objects.requireNonNull(module);
        k.u.c.i.f(fragment, "fragment");
        k.u.c.i.f(viewModel, "viewModel");
        // A new ViewModelFactory is built on every get(), even when a stored view model ends up
        // being reused.
        ViewModelFactory viewModelFactory = new ViewModelFactory(viewModel);
        ViewModelStore viewModelStore = fragment.getViewModelStore();
        // getCanonicalName returns null only for local or anonymous classes, and that is the case
        // the else branch reports.
        String canonicalName = NoConnectionViewModel.class.getCanonicalName();
        if (canonicalName != null) {
            // Reuse the stored view model or create one with the factory and store it
            String key = Utils2.concatTwo("androidx.lifecycle.ViewModelProvider.DefaultKey:", canonicalName);
            ViewModel viewModel2 = viewModelStore.a.get(key);
            // isInstance is false for null, so a missing entry also leads to creation. A stored
            // instance is passed to b() only when the factory is a ViewModelProvider.e.
            if (NoConnectionViewModel.class.isInstance(viewModel2)) {
                if ((Object) viewModelFactory instanceof ViewModelProvider.e) {
                    ((ViewModelProvider.e) (Object) viewModelFactory).b(viewModel2);
                }
            } else {
                viewModel2 = (Object) viewModelFactory instanceof ViewModelProvider.c ? ((ViewModelProvider.c) (Object) viewModelFactory).c(key, NoConnectionViewModel.class) : viewModelFactory.a(NoConnectionViewModel.class);
                // put returns any earlier entry under this key. That entry gets q1() called on it
                // before it is dropped.
                ViewModel previousViewModel = viewModelStore.a.put(key, viewModel2);
                if (previousViewModel != null) {
                    previousViewModel.q1();
                }
            }
            k.u.c.i.e(viewModel2, "ViewModelProvider(fragme…entViewModel::class.java)");
            // The cast to NoConnectionScreen throws ClassCastException if the stored object is not
            // one.
            return (NoConnectionScreen) viewModel2;
        } else {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
    }
}
