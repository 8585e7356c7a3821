/*
 * Supplies the UpdateRequiredViewModel for the update-required dialog by reusing or creating an
 * UpdateRequiredViewModelImpl in that dialog's view-model store. Each get() fetches the dialog and
 * wraps the view-model source in a new UpdateRequiredViewModelProviderFactory. It then checks the
 * store under a key made from the class's canonical name. An existing instance is returned, so
 * calls for one dialog share it; otherwise a new one is created, stored, and any value it
 * displaces gets q1().
 */
package app.ui.factories.update;

import com.garvolor.colorbynumber.ui.dialogs.update_required.UpdateRequiredDialog;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import javax.inject.Provider;

public final class UpdateRequiredDialogFactory implements a {

    public final a<UpdateRequiredDialog> dialogProvider;
    public final a<UpdateRequiredViewModelImpl> viewModelProvider;

    public UpdateRequiredDialogFactory(a<UpdateRequiredDialog> dialogProvider, a<UpdateRequiredViewModelImpl> viewModelProvider) {
        this.dialogProvider = dialogProvider;
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public Object get() {
        ViewModelStoreOwner dialog = (UpdateRequiredDialog) this.dialogProvider.get();
        a<UpdateRequiredViewModelImpl> viewModelProvider = this.viewModelProvider;
        k.u.c.i.f(dialog, "dialog");
        k.u.c.i.f(viewModelProvider, "viewModel");
        UpdateRequiredViewModelProviderFactory factory = new UpdateRequiredViewModelProviderFactory(viewModelProvider);
        // Reuse the view model kept in the dialog's store, or create and store a new one
        ViewModelStore viewModelStore = dialog.getViewModelStore();
        String canonicalName = UpdateRequiredViewModelImpl.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        Class<UpdateRequiredViewModelImpl> viewModelClass = UpdateRequiredViewModelImpl.class;
        // This is one fixed key per class, so every call for the same dialog reads and writes the
        // same entry.
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        ViewModel viewModel = viewModelStore.a.get(key);
        // The creation branch runs both when the entry is absent (null) and when it holds some
        // other type.
        if (viewModelClass.isInstance(viewModel)) {
            if ((Object) factory instanceof ViewModelProvider.e) {
                ((ViewModelProvider.e) (Object) factory).b(viewModel);
            }
        } else {
            // A factory that implements ViewModelProvider.c is called with the key and class, any
            // other with the class alone.
            viewModel = (Object) factory instanceof ViewModelProvider.c ? ((ViewModelProvider.c) (Object) factory).c(key, UpdateRequiredViewModelImpl.class) : factory.a(UpdateRequiredViewModelImpl.class);
            ViewModel previous = viewModelStore.a.put(key, viewModel);
            // put returns the key's earlier value, which gets q1() once it has been replaced.
            if (previous != null) {
                previous.q1();
            }
        }
        k.u.c.i.e(viewModel, "ViewModelProvider(dialog\u2026logViewModel::class.java)");
        // The cast throws ClassCastException unless UpdateRequiredViewModelImpl implements
        // UpdateRequiredViewModel.
        return (UpdateRequiredViewModel) viewModel;
    }
}
