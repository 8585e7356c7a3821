/*
 * Supplies the premium dialog's view model, stored in the dialog's own ViewModelStore and created
 * only when no entry of the right type is found. Each get() reads the dialog from dialogProvider,
 * wraps viewModelProvider in a PremiumViewModelFactory, and keys the lookup with
 * PremiumDialogViewModel's canonical name. The instance is returned typed as PremiumContract.
 */
package app.ui.dialogs.premium;

import com.garvolor.colorbynumber.ui.dialogs.premium.PremiumDialog;

import java.util.Objects;

import app.util.Utils2;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public final class PremiumViewModelProvider implements v.a.a {
    public final PremiumModule module;
    public final v.a.a<PremiumDialog> dialogProvider;
    public final v.a.a<PremiumDialogViewModel> viewModelProvider;

    public PremiumViewModelProvider(PremiumModule premiumModule, v.a.a<PremiumDialog> dialogProvider, v.a.a<PremiumDialogViewModel> viewModelProvider) {
        this.module = premiumModule;
        this.dialogProvider = dialogProvider;
        this.viewModelProvider = viewModelProvider;
    }

    @Override // v.a.a
    public Object get() {
        PremiumModule premiumModule = this.module;
        ViewModelStoreOwner dialog = this.dialogProvider.get();
        v.a.a<PremiumDialogViewModel> viewModel = this.viewModelProvider;
        // The module is used only for this null check; a null module throws NullPointerException.
        Objects.requireNonNull(premiumModule);
        Intrinsics.f(dialog, "dialog");
        Intrinsics.f(viewModel, "viewModel");
        PremiumViewModelFactory premiumViewModelFactory = new PremiumViewModelFactory(viewModel);
        ViewModelStore viewModelStore = dialog.getViewModelStore();
        String canonicalName = PremiumDialogViewModel.class.getCanonicalName();
        // A null canonical name, as for local or anonymous classes, skips this block and throws
        // IllegalArgumentException.
        if (canonicalName != null) {
            Class<PremiumDialogViewModel> cls = PremiumDialogViewModel.class;
            String key = Utils2.concatTwo("androidx.lifecycle.ViewModelProvider.DefaultKey:", canonicalName);
            // Reuse the stored view model, or create one and store it under the key
            ViewModel instance = viewModelStore.a.get(key);
            // A null lookup is not an instance, so both an empty slot and an entry of another type
            // lead to building and storing a new one.
            if (cls.isInstance(instance)) {
                Object obj = (Object) premiumViewModelFactory;
                if (obj instanceof ViewModelProvider.e) {
                    ((ViewModelProvider.e) obj).b(instance);
                }
            } else {
                // c(key, class) is used when the factory is a ViewModelProvider.c; otherwise
                // a(class) builds the instance.
                instance = (Object) premiumViewModelFactory instanceof ViewModelProvider.c ? ((ViewModelProvider.c) (Object) premiumViewModelFactory).c(key, PremiumDialogViewModel.class) : premiumViewModelFactory.a(PremiumDialogViewModel.class);
                ViewModel previous = viewModelStore.a.put(key, instance);
                // A non-null result from put is the entry that was displaced, and q1() is called
                // on it.
                if (previous != null) {
                    previous.q1();
                }
            }
            Intrinsics.e(instance, "ViewModelProvider(dialog…logViewModel::class.java)");
            return (PremiumContract) instance;
        }
        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }
}
