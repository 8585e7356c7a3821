/*
 * Supplies the AlertComponent for an alert dialog by finding or creating an AlertViewModel in that
 * dialog's own view-model store. Each get() fetches the dialog and wraps the view-model source in
 * a fresh AlertViewModelProviderFactory. It then looks up the store entry under a key built from
 * the class's canonical name. A matching entry is reused, so repeated calls for one dialog return
 * the same instance; otherwise a new one is made and stored.
 */
package app.ui.dialogs.alert;

import com.garvolor.colorbynumber.ui.dialogs.alert.AlertDialog;

import java.util.Objects;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import javax.inject.Provider;

public final class AlertDialogFactory implements a {
    public final AlertModule module;
    public final a<AlertDialog> dialogProvider;
    public final a<AlertViewModel> viewModelProvider;

    public AlertDialogFactory(AlertModule alertModule, a<AlertDialog> provider, a<AlertViewModel> provider2) {
        this.module = alertModule;
        this.dialogProvider = provider;
        this.viewModelProvider = provider2;
    }

    @Override
    public Object get() {
        AlertModule module = this.module;
        ViewModelStoreOwner dialog = (AlertDialog) this.dialogProvider.get();
        a<AlertViewModel> viewModelProvider = this.viewModelProvider;
        // The module is read only for this check, so a null module throws NullPointerException
        // before any view model is looked up.
        Objects.requireNonNull(module);
        k.u.c.i.f(dialog, "dialog");
        k.u.c.i.f(viewModelProvider, "viewModel");
        AlertViewModelProviderFactory factory = new AlertViewModelProviderFactory(viewModelProvider);
        // Reuse the view model kept in the dialog's store, or create and store a new one
        ViewModelStore viewModelStore = dialog.getViewModelStore();
        String canonicalName = AlertViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        Class<AlertViewModel> viewModelClass = AlertViewModel.class;
        // For a top-level AlertViewModel in this package the key reads
        // androidx.lifecycle.ViewModelProvider.DefaultKey:app.ui.dialogs.alert.AlertViewModel.
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        ViewModel viewModel = viewModelStore.a.get(key);
        // isInstance is false for a missing (null) entry and for one of another type, so both lead
        // to creating a new instance.
        if (viewModelClass.isInstance(viewModel)) {
            if ((Object) factory instanceof ViewModelProvider.e) {
                ((ViewModelProvider.e) (Object) factory).b(viewModel);
            }
        } else {
            viewModel = (Object) factory instanceof ViewModelProvider.c ? ((ViewModelProvider.c) (Object) factory).c(key, AlertViewModel.class) : factory.a(AlertViewModel.class);
            // put hands back what the key held before, and that displaced object gets q1() called
            // on it.
            ViewModel previous = viewModelStore.a.put(key, viewModel);
            if (previous != null) {
                previous.q1();
            }
        }
        k.u.c.i.e(viewModel, "ViewModelProvider(dialog\u2026logViewModel::class.java)");
        // The cast throws ClassCastException if the view model is not also an AlertComponent.
        return (AlertComponent) viewModel;
    }
}
