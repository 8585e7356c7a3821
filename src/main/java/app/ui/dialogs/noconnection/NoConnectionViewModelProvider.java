/*
 * Supplies the no-connection dialog's view model from that dialog's ViewModelStore, so repeated
 * calls for the same dialog return the stored instance. get wraps the NoConnectionViewModel
 * provider in a NoConnectionViewModelFactory and looks up a key made from a fixed prefix and the
 * class's canonical name. A stored NoConnectionViewModel is reused as is; otherwise the factory
 * creates one, it is stored under the key and returned as NoConnectionScreen.
 */
package app.ui.dialogs.noconnection;

import com.garvolor.colorbynumber.ui.dialogs.no_connection.NoConnectionDialog;

import java.util.Objects;

import app.util.Utils2;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public final class NoConnectionViewModelProvider implements v.a.a {
    public final NoConnectionModule module;
    public final v.a.a<NoConnectionDialog> dialogProvider;
    public final v.a.a<NoConnectionViewModel> presenterProvider;

    public NoConnectionViewModelProvider(NoConnectionModule module, v.a.a<NoConnectionDialog> provider, v.a.a<NoConnectionViewModel> provider2) {
        this.module = module;
        this.dialogProvider = provider;
        this.presenterProvider = provider2;
    }

    @Override
    public Object get() {
        NoConnectionModule noConnectionModule = this.module;
        ViewModelStoreOwner noConnectionDialog = this.dialogProvider.get();
        v.a.a<NoConnectionViewModel> provider = this.presenterProvider;
        // Throws NullPointerException when the module is null.
        Objects.requireNonNull(noConnectionModule);
        k.u.c.i.f(noConnectionDialog, "dialog");
        k.u.c.i.f(provider, "viewModel");
        // The factory holds the provider itself, so resolving a view model is left to the create
        // branch.
        NoConnectionViewModelFactory factory = new NoConnectionViewModelFactory(provider);
        ViewModelStore viewModelStore = noConnectionDialog.getViewModelStore();
        String canonicalName = NoConnectionViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        Class<NoConnectionViewModel> viewModelClass = NoConnectionViewModel.class;
        String key = Utils2.concatTwo("androidx.lifecycle.ViewModelProvider.DefaultKey:", canonicalName);
        // Reuse the view model kept in the dialog's store, or create and store a new one
        ViewModel viewModel = viewModelStore.a.get(key);
        // A missing entry reads as null and fails isInstance, so it is created below along with
        // entries of any other class.
        if (viewModelClass.isInstance(viewModel)) {
            if ((Object) factory instanceof ViewModelProvider.e) {
                ((ViewModelProvider.e) (Object) factory).b(viewModel);
            }
        } else {
            // ViewModelProvider.c factories are called through c with key and class; any other
            // factory through a with the class only.
            viewModel = (Object) factory instanceof ViewModelProvider.c ? ((ViewModelProvider.c) (Object) factory).c(key, NoConnectionViewModel.class) : factory.a(NoConnectionViewModel.class);
            ViewModel previous = viewModelStore.a.put(key, viewModel);
            if (previous != null) {
                // q1 runs on the displaced entry only after put has stored the new model, so the
                // key never lacks a model.
                previous.q1();
            }
        }
        k.u.c.i.e(viewModel, "ViewModelProvider(dialog\u2026logViewModel::class.java)");
        // The model must implement NoConnectionScreen, or this cast throws ClassCastException.
        return (NoConnectionScreen) viewModel;
    }
}
