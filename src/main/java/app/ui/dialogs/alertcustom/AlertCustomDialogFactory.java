/*
 * Supplies the AlertCustomComponent for a custom alert dialog by reusing or creating an
 * AlertCustomViewModel in that dialog's view-model store. Each call fetches the dialog, builds a
 * new AlertCustomViewModelProviderFactory around the view-model source, and checks the store under
 * a key made from the class's canonical name. An existing instance of the right class is returned
 * as is, so the dialog keeps one view model across calls. Otherwise the factory makes one, it is
 * stored under the key, and any value it replaces is handed q1().
 */
package app.ui.dialogs.alertcustom;

import com.garvolor.colorbynumber.ui.dialogs.alert_custom.AlertCustomDialog;

import java.util.Objects;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import javax.inject.Provider;

public final class AlertCustomDialogFactory implements a {
    public final AlertCustomModule module;
    public final a<AlertCustomDialog> dialogProvider;
    public final a<AlertCustomViewModel> viewModelProvider;

    public AlertCustomDialogFactory(AlertCustomModule module, a<AlertCustomDialog> dialogProvider, a<AlertCustomViewModel> viewModelProvider) {
        this.module = module;
        this.dialogProvider = dialogProvider;
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public Object get() {
        AlertCustomModule module = this.module;
        ViewModelStoreOwner dialog = (AlertCustomDialog) this.dialogProvider.get();
        a<AlertCustomViewModel> viewModelProvider = this.viewModelProvider;
        // The module only takes part in this null check; a null module ends the call with
        // NullPointerException.
        Objects.requireNonNull(module);
        k.u.c.i.f(dialog, "dialog");
        k.u.c.i.f(viewModelProvider, "viewModel");
        AlertCustomViewModelProviderFactory factory = new AlertCustomViewModelProviderFactory(viewModelProvider);
        // Reuse the view model kept in the dialog's store, or create and store a new one
        ViewModelStore viewModelStore = dialog.getViewModelStore();
        String canonicalName = AlertCustomViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        Class<AlertCustomViewModel> viewModelClass = AlertCustomViewModel.class;
        // The prefix plus canonical name gives one fixed key per view-model class, so every call
        // for the same dialog hits the same entry.
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        ViewModel viewModel = viewModelStore.a.get(key);
        // A null entry fails isInstance too, which is how a first call reaches the creation
        // branch.
        if (viewModelClass.isInstance(viewModel)) {
            if ((Object) factory instanceof ViewModelProvider.e) {
                ((ViewModelProvider.e) (Object) factory).b(viewModel);
            }
        } else {
            // The factory's c(key, class) form is used when it implements ViewModelProvider.c,
            // otherwise its a(class) form.
            viewModel = (Object) factory instanceof ViewModelProvider.c ? ((ViewModelProvider.c) (Object) factory).c(key, AlertCustomViewModel.class) : factory.a(AlertCustomViewModel.class);
            ViewModel previous = viewModelStore.a.put(key, viewModel);
            if (previous != null) {
                previous.q1();
            }
        }
        k.u.c.i.e(viewModel, "ViewModelProvider(dialog\u2026logViewModel::class.java)");
        // The returned object must also implement AlertCustomComponent, or this cast throws
        // ClassCastException.
        return (AlertCustomComponent) viewModel;
    }
}
