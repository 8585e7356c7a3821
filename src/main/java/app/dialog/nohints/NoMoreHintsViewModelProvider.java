/*
 * Supplies the no-hints dialog's view model, kept in the dialog's own ViewModelStore so calls made
 * while the entry is stored share one instance. Each get() reads the dialog from dialogProvider
 * and wraps viewModelProvider in a NoHintsViewModelFactory. It looks up a stored NoHintsViewModel
 * under a key built from the class's canonical name and creates and stores one only when the
 * lookup finds none of that type. The instance is returned typed as NoHintsContract.
 */
package app.dialog.nohints;

import com.garvolor.colorbynumber.ui.dialogs.no_more_hints.NoMoreHintsDialog;

import java.util.Objects;

import app.util.Utils2;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public final class NoMoreHintsViewModelProvider implements v.a.a {
    public final NoHintsModule module;
    public final v.a.a<NoMoreHintsDialog> dialogProvider;
    public final v.a.a<NoHintsViewModel> viewModelProvider;

    public NoMoreHintsViewModelProvider(NoHintsModule noHintsModule, v.a.a<NoMoreHintsDialog> dialogProvider, v.a.a<NoHintsViewModel> viewModelProvider) {
        this.module = noHintsModule;
        this.dialogProvider = dialogProvider;
        this.viewModelProvider = viewModelProvider;
    }

    @Override // v.a.a
    public Object get() {
        NoHintsModule noHintsModule = this.module;
        ViewModelStoreOwner dialog = this.dialogProvider.get();
        v.a.a<NoHintsViewModel> viewModel = this.viewModelProvider;
        // Only a null check on the module; a null module throws NullPointerException and nothing
        // is created.
        Objects.requireNonNull(noHintsModule);
        Intrinsics.f(dialog, "dialog");
        Intrinsics.f(viewModel, "viewModel");
        NoHintsViewModelFactory noHintsViewModelFactory = new NoHintsViewModelFactory(viewModel);
        ViewModelStore viewModelStore = dialog.getViewModelStore();
        String canonicalName = NoHintsViewModel.class.getCanonicalName();
        // The canonical name is null only for local or anonymous classes; that case falls through
        // to the IllegalArgumentException below.
        if (canonicalName != null) {
            Class<NoHintsViewModel> cls = NoHintsViewModel.class;
            String key = Utils2.concatTwo("androidx.lifecycle.ViewModelProvider.DefaultKey:", canonicalName);
            // Reuse the stored view model, or create one and store it under the key
            ViewModel instance = viewModelStore.a.get(key);
            // A null lookup fails isInstance, so an empty slot and a slot holding another type are
            // both filled with a fresh instance.
            if (cls.isInstance(instance)) {
                Object obj = (Object) noHintsViewModelFactory;
                if (obj instanceof ViewModelProvider.e) {
                    ((ViewModelProvider.e) obj).b(instance);
                }
            } else {
                // The factory builds through c(key, class) if it is a ViewModelProvider.c, and
                // through a(class) otherwise.
                instance = (Object) noHintsViewModelFactory instanceof ViewModelProvider.c ? ((ViewModelProvider.c) (Object) noHintsViewModelFactory).c(key, NoHintsViewModel.class) : noHintsViewModelFactory.a(NoHintsViewModel.class);
                ViewModel previous = viewModelStore.a.put(key, instance);
                // If put reports an earlier entry under the same key, q1() is called on it.
                if (previous != null) {
                    previous.q1();
                }
            }
            Intrinsics.e(instance, "ViewModelProvider(dialog…logViewModel::class.java)");
            return (NoHintsContract) instance;
        }
        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }
}
