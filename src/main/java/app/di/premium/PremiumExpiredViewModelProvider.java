/*
 * Fetches or creates the PremiumExpiredViewModel held by the dialog that dialogProvider supplies,
 * and returns it as a PremiumExpiredDialogHost. get() reads that dialog's view model store and
 * looks the model up under a key built from a fixed prefix and the model's canonical class name.
 * An entry of the right type is kept. Otherwise a PremiumExpiredViewModelFactory wrapping
 * viewModelProvider makes a new instance, which is put under the same key.
 */
package app.di.premium;

import app.util.Utils2;
import com.garvolor.colorbynumber.ui.dialogs.premium_expired.PremiumExpiredDialog;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import javax.inject.Provider;

public final class PremiumExpiredViewModelProvider implements Provider<PremiumExpiredDialogHost> {

    public final Provider<PremiumExpiredDialog> dialogProvider;
    public final Provider<PremiumExpiredViewModel> viewModelProvider;
    public final PremiumExpiredDialogHelper parentModule;

    public PremiumExpiredViewModelProvider(PremiumExpiredDialogHelper parentModule,
                                           Provider<PremiumExpiredDialog> dialogProvider,
                                           Provider<PremiumExpiredViewModel> viewModelProvider) {
        this.parentModule = parentModule;
        this.dialogProvider = dialogProvider;
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public PremiumExpiredDialogHost get() {
        // The store used is whichever one the dialog returned on this call owns, so two dialog
        // instances give two separate view models.
        ViewModelStoreOwner dialog = dialogProvider.get();
        // A new factory is made on every call, but in the reuse branch it is touched only if it is
        // a ViewModelProvider.e.
        PremiumExpiredViewModelFactory factory = new PremiumExpiredViewModelFactory(viewModelProvider);
        ViewModelStore viewModelStore = dialog.getViewModelStore();
        String canonicalName = PremiumExpiredViewModel.class.getCanonicalName();
        // getCanonicalName returns null for local and anonymous classes, which have no name to key
        // the store with, so they are rejected before any lookup.
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The prefix and class name are the same on every call, so repeated calls against one
        // dialog's store resolve the same entry.
        String key = Utils2.concatTwo("androidx.lifecycle.ViewModelProvider.DefaultKey:", canonicalName);
        // Reuses the view model stored for the dialog, or creates and stores a new one.
        ViewModel viewModel = viewModelStore.a.get(key);
        // Class.isInstance is false for null, so a missing entry and an entry of some other type
        // both go to the creation branch.
        if (PremiumExpiredViewModel.class.isInstance(viewModel)) {
            if ((Object) factory instanceof ViewModelProvider.e) {
                ((ViewModelProvider.e) (Object) factory).b(viewModel);
            }
        } else {
            viewModel = (Object) factory instanceof ViewModelProvider.c
                    ? ((ViewModelProvider.c) (Object) factory).c(key, PremiumExpiredViewModel.class)
                    : factory.a(PremiumExpiredViewModel.class);
            // If put displaced an earlier entry under this key, q1 is called on that old instance.
            ViewModel previous = viewModelStore.a.put(key, viewModel);
            if (previous != null) {
                previous.q1();
            }
        }
        // The cast requires the view model to also implement PremiumExpiredDialogHost, or it
        // throws ClassCastException.
        return (PremiumExpiredDialogHost) viewModel;
    }
}
