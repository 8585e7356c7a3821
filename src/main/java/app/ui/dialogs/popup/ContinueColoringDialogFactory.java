/*
 * Supplies the PopupComponent used by the continue-coloring dialog by reusing or creating a
 * PopupViewModel in the dialog's view-model store. Each get() fetches the dialog, wraps the
 * view-model source in a new PopupViewModelProviderFactory, and looks up the store entry keyed by
 * the class's canonical name. If that entry already holds a PopupViewModel it is returned, so one
 * dialog keeps one instance over repeated calls. Otherwise the factory creates one, it replaces
 * whatever the key held, and the replaced value gets q1().
 */
package app.ui.dialogs.popup;

import com.garvolor.colorbynumber.ui.dialogs.continue_coloring.ContinueColoringDialog;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import javax.inject.Provider;

public final class ContinueColoringDialogFactory implements a {
    public final PopupModule module;
    public final a<ContinueColoringDialog> dialogProvider;
    public final a<PopupViewModel> viewModelProvider;

    public ContinueColoringDialogFactory(PopupModule popupModule, a<ContinueColoringDialog> dialogProvider, a<PopupViewModel> viewModelProvider) {
        this.module = popupModule;
        this.dialogProvider = dialogProvider;
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public Object get() {
        PopupModule module = this.module;
        ViewModelStoreOwner dialog = (ContinueColoringDialog) this.dialogProvider.get();
        a<PopupViewModel> viewModelProvider = this.viewModelProvider;
        // A null module fails here with NullPointerException; the module is not used after this
        // check.
        Objects.requireNonNull(module);
        Intrinsics.f(dialog, "dialog");
        Intrinsics.f(viewModelProvider, "viewModel");
        PopupViewModelProviderFactory factory = new PopupViewModelProviderFactory(viewModelProvider);
        // Reuse the view model kept in the dialog's store, or create and store a new one
        ViewModelStore viewModelStore = dialog.getViewModelStore();
        String canonicalName = PopupViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        Class<PopupViewModel> viewModelClass = PopupViewModel.class;
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        // On a first call the store has no entry for the key, so this is null and isInstance below
        // is false.
        ViewModel viewModel = viewModelStore.a.get(key);
        if (viewModelClass.isInstance(viewModel)) {
            // When an instance is reused, a factory that implements ViewModelProvider.e is passed
            // it through b before it is returned.
            if ((Object) factory instanceof ViewModelProvider.e) {
                ((ViewModelProvider.e) (Object) factory).b(viewModel);
            }
        } else {
            viewModel = (Object) factory instanceof ViewModelProvider.c ? ((ViewModelProvider.c) (Object) factory).c(key, PopupViewModel.class) : factory.a(PopupViewModel.class);
            // The new instance takes the key's slot, so a wrong-typed earlier value is dropped
            // from the store after its q1() call.
            ViewModel previous = viewModelStore.a.put(key, viewModel);
            if (previous != null) {
                previous.q1();
            }
        }
        Intrinsics.e(viewModel, "ViewModelProvider(dialog\u2026logViewModel::class.java)");
        // This cast throws ClassCastException unless PopupViewModel also implements
        // PopupComponent.
        return (PopupComponent) viewModel;
    }
}
