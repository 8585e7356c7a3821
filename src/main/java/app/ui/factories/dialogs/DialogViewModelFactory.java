/*
 * Supplies the UnsupportedDeviceViewModel for the unsupported-device dialog by reusing or creating
 * an UnsupportedDeviceViewModelImpl in that dialog's view-model store. On each get() it fetches
 * the dialog, builds a new UnsupportedDeviceViewModelProviderFactory around the view-model source,
 * and reads the store entry under a key derived from the class's canonical name. A stored instance
 * of the right class is returned unchanged, so the dialog keeps one view model across calls. If
 * there is none, the factory creates one, it is put under the key, and any value it displaces gets
 * q1().
 */
package app.ui.factories.dialogs;

import java.util.Objects;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import javax.inject.Provider;

public final class DialogViewModelFactory implements a {
    public final UnsupportedDeviceModule module;
    public final a<UnsupportedDeviceDialog> dialogProvider;
    public final a<UnsupportedDeviceViewModelImpl> viewModelProvider;

    public DialogViewModelFactory(UnsupportedDeviceModule unsupportedDeviceModule, a<UnsupportedDeviceDialog> provider, a<UnsupportedDeviceViewModelImpl> provider2) {
        this.module = unsupportedDeviceModule;
        this.dialogProvider = provider;
        this.viewModelProvider = provider2;
    }

    @Override
    public Object get() {
        UnsupportedDeviceModule module = this.module;
        ViewModelStoreOwner dialog = (UnsupportedDeviceDialog) this.dialogProvider.get();
        a<UnsupportedDeviceViewModelImpl> viewModelProvider = this.viewModelProvider;
        // The module is not used beyond this null check, and a null module aborts the call with
        // NullPointerException.
        Objects.requireNonNull(module);
        k.u.c.i.f(dialog, "dialog");
        k.u.c.i.f(viewModelProvider, "viewModel");
        UnsupportedDeviceViewModelProviderFactory factory = new UnsupportedDeviceViewModelProviderFactory(viewModelProvider);
        // Reuse the view model kept in the dialog's store, or create and store a new one
        ViewModelStore viewModelStore = dialog.getViewModelStore();
        String canonicalName = UnsupportedDeviceViewModelImpl.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        Class<UnsupportedDeviceViewModelImpl> viewModelClass = UnsupportedDeviceViewModelImpl.class;
        // The key depends only on the class, so for example a second get() for the same dialog
        // finds the instance stored by the first.
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        ViewModel viewModel = viewModelStore.a.get(key);
        // A missing entry reads as null, and isInstance(null) is false, so creation happens on
        // first use.
        if (viewModelClass.isInstance(viewModel)) {
            if ((Object) factory instanceof ViewModelProvider.e) {
                ((ViewModelProvider.e) (Object) factory).b(viewModel);
            }
        } else {
            // A factory that implements ViewModelProvider.c gets the key as well as the class,
            // otherwise only the class is passed to a.
            viewModel = (Object) factory instanceof ViewModelProvider.c ? ((ViewModelProvider.c) (Object) factory).c(key, UnsupportedDeviceViewModelImpl.class) : factory.a(UnsupportedDeviceViewModelImpl.class);
            ViewModel previous = viewModelStore.a.put(key, viewModel);
            if (previous != null) {
                previous.q1();
            }
        }
        k.u.c.i.e(viewModel, "ViewModelProvider(dialog\u2026logViewModel::class.java)");
        // The implementation is returned as UnsupportedDeviceViewModel, and the cast throws
        // ClassCastException if it does not implement that type.
        return (UnsupportedDeviceViewModel) viewModel;
    }
}
