/*
 * Supplies the permission dialog's view model from the dialog's own ViewModelStore, creating it
 * only when that store lacks one. Each get() takes the dialog from dialogProvider, wraps
 * viewModelProvider in a PermissionViewModelFactory, and builds a key from PermissionViewModel's
 * canonical name. It returns the stored entry when it is a PermissionViewModel; otherwise the
 * factory builds one, which is stored under the key. The value is returned typed as
 * PermissionContract.
 */
package app.ui.dialogs.permission;

import com.garvolor.colorbynumber.ui.dialogs.permission.PermissionDialog;

import java.util.Objects;

import app.util.Utils2;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public final class PermissionViewModelProvider implements v.a.a {
    public final PermissionModule module;
    public final v.a.a<PermissionDialog> dialogProvider;
    public final v.a.a<PermissionViewModel> viewModelProvider;

    public PermissionViewModelProvider(PermissionModule permissionModule, v.a.a<PermissionDialog> dialogProvider, v.a.a<PermissionViewModel> viewModelProvider) {
        this.module = permissionModule;
        this.dialogProvider = dialogProvider;
        this.viewModelProvider = viewModelProvider;
    }

    @Override // v.a.a
    public Object get() {
        PermissionModule permissionModule = this.module;
        ViewModelStoreOwner dialog = this.dialogProvider.get();
        v.a.a<PermissionViewModel> viewModel = this.viewModelProvider;
        // The module is only null-checked here; a null module throws NullPointerException before
        // the dialog's store is used.
        Objects.requireNonNull(permissionModule);
        Intrinsics.f(dialog, "dialog");
        Intrinsics.f(viewModel, "viewModel");
        PermissionViewModelFactory permissionViewModelFactory = new PermissionViewModelFactory(viewModel);
        ViewModelStore viewModelStore = dialog.getViewModelStore();
        String canonicalName = PermissionViewModel.class.getCanonicalName();
        // getCanonicalName() is null for local and anonymous classes, and such a class leads to
        // the IllegalArgumentException at the end.
        if (canonicalName != null) {
            Class<PermissionViewModel> cls = PermissionViewModel.class;
            String key = Utils2.concatTwo("androidx.lifecycle.ViewModelProvider.DefaultKey:", canonicalName);
            // Reuse the stored view model, or create one and store it under the key
            ViewModel instance = viewModelStore.a.get(key);
            // Because isInstance(null) is false, a missing entry takes the same path as a wrongly
            // typed one and is replaced by a newly built instance.
            if (cls.isInstance(instance)) {
                Object obj = (Object) permissionViewModelFactory;
                if (obj instanceof ViewModelProvider.e) {
                    ((ViewModelProvider.e) obj).b(instance);
                }
            } else {
                // A factory that is a ViewModelProvider.c receives the key as well, through c(key,
                // class); any other factory is called through a(class).
                instance = (Object) permissionViewModelFactory instanceof ViewModelProvider.c ? ((ViewModelProvider.c) (Object) permissionViewModelFactory).c(key, PermissionViewModel.class) : permissionViewModelFactory.a(PermissionViewModel.class);
                ViewModel previous = viewModelStore.a.put(key, instance);
                // q1() is called on the entry put displaced, when there was one under this key.
                if (previous != null) {
                    previous.q1();
                }
            }
            Intrinsics.e(instance, "ViewModelProvider(dialog…logViewModel::class.java)");
            return (PermissionContract) instance;
        }
        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }
}
