package app.ui.factories.update;

import com.garvolor.colorbynumber.ui.dialogs.update_required.UpdateRequiredDialog;

import s.t.n0;
import s.t.o0;
import s.t.p0;
import s.t.q0;

import v.a.a;

public final class UpdateRequiredDialogFactory implements a {

    public final a<UpdateRequiredDialog> dialogProvider;
    public final a<UpdateRequiredViewModelImpl> viewModelProvider;

    public UpdateRequiredDialogFactory(a<UpdateRequiredDialog> dialogProvider, a<UpdateRequiredViewModelImpl> viewModelProvider) {
        this.dialogProvider = dialogProvider;
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public Object get() {
        q0 dialog = (UpdateRequiredDialog) this.dialogProvider.get();
        a<UpdateRequiredViewModelImpl> viewModelProvider = this.viewModelProvider;
        k.u.c.i.f(dialog, "dialog");
        k.u.c.i.f(viewModelProvider, "viewModel");
        UpdateRequiredViewModelProviderFactory factory = new UpdateRequiredViewModelProviderFactory(viewModelProvider);
        // Reuse the view model kept in the dialog's store, or create and store a new one
        p0 viewModelStore = dialog.getViewModelStore();
        // getCanonicalName is null for local and anonymous classes, so no key could be formed.
        String canonicalName = UpdateRequiredViewModelImpl.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        Class<UpdateRequiredViewModelImpl> viewModelClass = UpdateRequiredViewModelImpl.class;
        // Example key: "...DefaultKey:app.ui.factories.update.UpdateRequiredViewModelImpl". It has
        // the AndroidX default form, so the store holds one instance per class.
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        n0 viewModel = viewModelStore.a.get(key);
        // An empty slot or an object of another type fails isInstance and goes to creation.
        if (viewModelClass.isInstance(viewModel)) {
            if ((Object) factory instanceof o0.e) {
                ((o0.e) (Object) factory).b(viewModel);
            }
        } else {
            viewModel = (Object) factory instanceof o0.c ? ((o0.c) (Object) factory).c(key, UpdateRequiredViewModelImpl.class) : factory.a(UpdateRequiredViewModelImpl.class);
            // Whatever the key held before is displaced and has q1 called on it.
            n0 previous = viewModelStore.a.put(key, viewModel);
            if (previous != null) {
                previous.q1();
            }
        }
        k.u.c.i.e(viewModel, "ViewModelProvider(dialog\u2026logViewModel::class.java)");
        // A ClassCastException is thrown here if UpdateRequiredViewModelImpl does not implement
        // UpdateRequiredViewModel.
        return (UpdateRequiredViewModel) viewModel;
    }
}
