/*
 * Returns the RestorePurchaseViewModel bound to the dialog from dialogProvider, typed as
 * RestorePurchaseContract, creating it only when the dialog's store lacks a suitable one. get()
 * derives a store key from a fixed prefix and the model's canonical class name. It reuses a
 * matching entry, or builds one with a RestorePurchaseViewModelFactory around viewModelProvider
 * and puts it under that key.
 */
package app.di.restorepurchase;

import app.util.Utils2;
import com.garvolor.colorbynumber.ui.dialogs.restore_purchase.RestorePurchaseDialog;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import javax.inject.Provider;

public final class RestorePurchaseViewModelProvider implements Provider<RestorePurchaseContract> {

    public final Provider<RestorePurchaseDialog> dialogProvider;
    public final Provider<RestorePurchaseViewModel> viewModelProvider;
    public final RestorePurchaseModule parentModule;

    public RestorePurchaseViewModelProvider(RestorePurchaseModule parentModule,
                                            Provider<RestorePurchaseDialog> dialogProvider,
                                            Provider<RestorePurchaseViewModel> viewModelProvider) {
        this.parentModule = parentModule;
        this.dialogProvider = dialogProvider;
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public RestorePurchaseContract get() {
        // Each dialog instance owns its own store, so the view model found or created here belongs
        // to the dialog returned on this call.
        ViewModelStoreOwner dialog = dialogProvider.get();
        // A fresh factory is made per call; if an entry is reused, the factory matters only when
        // it is a ViewModelProvider.e.
        RestorePurchaseViewModelFactory factory = new RestorePurchaseViewModelFactory(viewModelProvider);
        ViewModelStore viewModelStore = dialog.getViewModelStore();
        String canonicalName = RestorePurchaseViewModel.class.getCanonicalName();
        // getCanonicalName is null for local and anonymous classes, and such a class would give no
        // key, so it is refused with IllegalArgumentException.
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // Prefix and class name never change, so repeated calls for one dialog reach the same
        // stored entry.
        String key = Utils2.concatTwo("androidx.lifecycle.ViewModelProvider.DefaultKey:", canonicalName);
        // Reuses the view model stored for the dialog, or creates and stores a new one.
        ViewModel viewModel = viewModelStore.a.get(key);
        // isInstance returns false for null, so both an empty slot and a slot holding another
        // class lead to creation.
        if (RestorePurchaseViewModel.class.isInstance(viewModel)) {
            if ((Object) factory instanceof ViewModelProvider.e) {
                ((ViewModelProvider.e) (Object) factory).b(viewModel);
            }
        } else {
            viewModel = (Object) factory instanceof ViewModelProvider.c
                    ? ((ViewModelProvider.c) (Object) factory).c(key, RestorePurchaseViewModel.class)
                    : factory.a(RestorePurchaseViewModel.class);
            // Any entry displaced by put gets q1 called on it once the new model has taken its
            // key.
            ViewModel previous = viewModelStore.a.put(key, viewModel);
            if (previous != null) {
                previous.q1();
            }
        }
        // This cast throws ClassCastException unless the view model also implements
        // RestorePurchaseContract.
        return (RestorePurchaseContract) viewModel;
    }
}
