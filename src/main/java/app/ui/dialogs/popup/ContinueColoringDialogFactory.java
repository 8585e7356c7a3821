package app.ui.dialogs.popup;

import com.garvolor.colorbynumber.ui.dialogs.continue_coloring.ContinueColoringDialog;

import java.util.Objects;

import k.u.c.i;

import s.t.n0;
import s.t.o0;
import s.t.p0;
import s.t.q0;

import v.a.a;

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
        q0 dialog = (ContinueColoringDialog) this.dialogProvider.get();
        a<PopupViewModel> viewModelProvider = this.viewModelProvider;
        // A null module fails here with NullPointerException before the store is read.
        Objects.requireNonNull(module);
        i.f(dialog, "dialog");
        i.f(viewModelProvider, "viewModel");
        PopupViewModelProviderFactory factory = new PopupViewModelProviderFactory(viewModelProvider);
        // Reuse the view model kept in the dialog's store, or create and store a new one
        p0 viewModelStore = dialog.getViewModelStore();
        // getCanonicalName is null for local and anonymous classes, so no stable key exists for
        // them.
        String canonicalName = PopupViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        Class<PopupViewModel> viewModelClass = PopupViewModel.class;
        // Example key: "...DefaultKey:app.ui.dialogs.popup.PopupViewModel". This is the AndroidX
        // default form, giving one instance per dialog store.
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        n0 viewModel = viewModelStore.a.get(key);
        // isInstance rejects null, so a missing entry falls through to creation.
        if (viewModelClass.isInstance(viewModel)) {
            if ((Object) factory instanceof o0.e) {
                ((o0.e) (Object) factory).b(viewModel);
            }
        } else {
            viewModel = (Object) factory instanceof o0.c ? ((o0.c) (Object) factory).c(key, PopupViewModel.class) : factory.a(PopupViewModel.class);
            // Any entry displaced from this key has q1 called on it.
            n0 previous = viewModelStore.a.put(key, viewModel);
            if (previous != null) {
                previous.q1();
            }
        }
        i.e(viewModel, "ViewModelProvider(dialog\u2026logViewModel::class.java)");
        // The cast fails with ClassCastException if PopupViewModel does not implement
        // PopupComponent.
        return (PopupComponent) viewModel;
    }
}
