/*
 * Supplies the no-ads-left dialog's view model, kept in the dialog's ViewModelStore so one dialog
 * keeps the same instance across calls. get wraps the NoAdsLeftViewModel provider in a
 * NoAdsLeftViewModelFactory, builds a lookup key from a fixed prefix and the canonical class name,
 * reuses a stored NoAdsLeftViewModel when there is one, and otherwise has the factory create one
 * and stores it under the key.
 */
package app.ui.dialogs.noadsleft;

import com.garvolor.colorbynumber.ui.dialogs.no_ads_left.NoAdsLeftDialog;

import java.util.Objects;

import app.util.Utils2;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public final class NoAdsLeftViewModelProvider implements v.a.a {
    public final NoAdsLeftModule module;
    public final v.a.a<NoAdsLeftDialog> dialogProvider;
    public final v.a.a<NoAdsLeftViewModel> presenterProvider;

    public NoAdsLeftViewModelProvider(NoAdsLeftModule module, v.a.a<NoAdsLeftDialog> provider, v.a.a<NoAdsLeftViewModel> provider2) {
        this.module = module;
        this.dialogProvider = provider;
        this.presenterProvider = provider2;
    }

    @Override
    public Object get() {
        NoAdsLeftModule noAdsLeftModule = this.module;
        ViewModelStoreOwner noAdsLeftDialog = this.dialogProvider.get();
        v.a.a<NoAdsLeftViewModel> provider = this.presenterProvider;
        // A null module ends the call here with NullPointerException.
        Objects.requireNonNull(noAdsLeftModule);
        k.u.c.i.f(noAdsLeftDialog, "dialog");
        k.u.c.i.f(provider, "viewModel");
        // Only the provider is passed to the factory; the view model is requested only inside the
        // create branch below.
        NoAdsLeftViewModelFactory factory = new NoAdsLeftViewModelFactory(provider);
        ViewModelStore viewModelStore = noAdsLeftDialog.getViewModelStore();
        String canonicalName = NoAdsLeftViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        Class<NoAdsLeftViewModel> viewModelClass = NoAdsLeftViewModel.class;
        String key = Utils2.concatTwo("androidx.lifecycle.ViewModelProvider.DefaultKey:", canonicalName);
        // Reuse the view model kept in the dialog's store, or create and store a new one
        ViewModel viewModel = viewModelStore.a.get(key);
        // isInstance on null is false, so an empty slot and a slot holding another class both lead
        // to creation.
        if (viewModelClass.isInstance(viewModel)) {
            if ((Object) factory instanceof ViewModelProvider.e) {
                ((ViewModelProvider.e) (Object) factory).b(viewModel);
            }
        } else {
            // A ViewModelProvider.c factory gets the key as well as the class through c; otherwise
            // a receives just the class.
            viewModel = (Object) factory instanceof ViewModelProvider.c ? ((ViewModelProvider.c) (Object) factory).c(key, NoAdsLeftViewModel.class) : factory.a(NoAdsLeftViewModel.class);
            ViewModel previous = viewModelStore.a.put(key, viewModel);
            if (previous != null) {
                // The replaced entry gets q1 only after the new model has taken its place under
                // the key.
                previous.q1();
            }
        }
        k.u.c.i.e(viewModel, "ViewModelProvider(dialog\u2026logViewModel::class.java)");
        // The model must implement NoAdsLeftScreen, or this cast throws ClassCastException.
        return (NoAdsLeftScreen) viewModel;
    }
}
