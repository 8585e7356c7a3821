/*
 * Supplies the SomethingWentWrongPresenter kept in a dialog's ViewModelStore, and creates and
 * stores one through a SomethingWentWrongViewModelFactory when none is there. get treats the
 * dialog as a ViewModelStoreOwner, builds a factory around the presenter source and keys the store
 * by the presenter's canonical name. Repeated calls against the same dialog's store therefore find
 * the stored instance instead of building another.
 */
package app.dialog.di;

import com.garvolor.colorbynumber.ui.dialogs.something_wrong.SomethingWentWrongDialog;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import javax.inject.Provider;

public final class SomethingWentWrongViewModelProvider implements a {
    public final SomethingWentWrongModule moduleProvider;
    public final a<SomethingWentWrongDialog> dialogProvider;
    public final a<SomethingWentWrongPresenter> viewModelProvider;

    public SomethingWentWrongViewModelProvider(

            SomethingWentWrongModule moduleProvider,
            a<SomethingWentWrongDialog> dialogProvider,
            a<SomethingWentWrongPresenter> viewModelProvider
    ) {
        this.moduleProvider = moduleProvider;
        this.dialogProvider = dialogProvider;
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public Object get() {
        ViewModelStoreOwner dialog = dialogProvider.get();
        // A new factory is made on every call, but its creation call is reached only when the
        // store holds no presenter under the key.
        SomethingWentWrongViewModelFactory factory = new SomethingWentWrongViewModelFactory(viewModelProvider);
        // Same lookup as ViewModelProvider.get: reuse the stored view model or create and store a new one.
        ViewModelStore viewModelStore = dialog.getViewModelStore();
        String canonicalName = SomethingWentWrongPresenter.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // Example key:
        // androidx.lifecycle.ViewModelProvider.DefaultKey:app.dialog.di.SomethingWentWrongPresenter.
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        ViewModel viewModel = viewModelStore.a.get(key);
        // isInstance is false for null, so an empty slot and an object of another class both fall
        // through to creation.
        if (SomethingWentWrongPresenter.class.isInstance(viewModel)) {
            if ((Object) factory instanceof ViewModelProvider.e) {
                ((ViewModelProvider.e) (Object) factory).b(viewModel);
            }
        } else {
            viewModel = (Object) factory instanceof ViewModelProvider.c
                    ? ((ViewModelProvider.c) (Object) factory).c(key, SomethingWentWrongPresenter.class)
                    : factory.a(SomethingWentWrongPresenter.class);
            // A non-null displaced entry can only be a non-presenter object that sat under the
            // same key; q1 is called on it before it is dropped.
            ViewModel previous = viewModelStore.a.put(key, viewModel);
            if (previous != null) {
                previous.q1();
            }
        }
        return (SomethingWentWrongViewModel) viewModel;
    }
}
