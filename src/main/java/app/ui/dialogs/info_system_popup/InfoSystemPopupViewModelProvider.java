/*
 * Supplies the info-system popup's view model from the dialog's own ViewModelStore, so calls for
 * one dialog share a single stored instance. get wraps the InfoSystemPopupViewModel provider in an
 * InfoSystemPopupViewModelFactory and uses a key built from a fixed prefix and the class's
 * canonical name. A stored InfoSystemPopupViewModel under that key is reused; any other case,
 * including no entry, makes the factory build one, which is then stored under the key and returned
 * as the popup's contract type.
 */
package app.ui.dialogs.info_system_popup;

import com.garvolor.colorbynumber.ui.dialogs.info_system_popup.InfoSystemPopupDialog;

import java.util.Objects;

import app.util.Utils2;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public final class InfoSystemPopupViewModelProvider implements v.a.a {
    public final InfoSystemPopupModule module;
    public final v.a.a<InfoSystemPopupDialog> dialogProvider;
    public final v.a.a<InfoSystemPopupViewModel> viewModelProvider;

    public InfoSystemPopupViewModelProvider(InfoSystemPopupModule module, v.a.a<InfoSystemPopupDialog> provider, v.a.a<InfoSystemPopupViewModel> provider2) {
        this.module = module;
        this.dialogProvider = provider;
        this.viewModelProvider = provider2;
    }

    @Override
    public Object get() {
        InfoSystemPopupModule infoSystemPopupModule = this.module;
        ViewModelStoreOwner infoSystemPopupDialog = this.dialogProvider.get();
        v.a.a<InfoSystemPopupViewModel> provider = this.viewModelProvider;
        // Throws NullPointerException when no module was given, even though only the dialog and
        // provider feed the result.
        Objects.requireNonNull(infoSystemPopupModule);
        k.u.c.i.f(infoSystemPopupDialog, "dialog");
        k.u.c.i.f(provider, "viewModel");
        // The factory receives the provider, not a resolved view model, so no
        // InfoSystemPopupViewModel is requested from it here.
        InfoSystemPopupViewModelFactory factory = new InfoSystemPopupViewModelFactory(provider);
        ViewModelStore viewModelStore = infoSystemPopupDialog.getViewModelStore();
        String canonicalName = InfoSystemPopupViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        Class<InfoSystemPopupViewModel> viewModelClass = InfoSystemPopupViewModel.class;
        String key = Utils2.concatTwo("androidx.lifecycle.ViewModelProvider.DefaultKey:", canonicalName);
        // Reuse the view model kept in the dialog's store, or create and store a new one
        ViewModel viewModel = viewModelStore.a.get(key);
        // A null entry fails isInstance, so the first call for a dialog always takes the else
        // branch and creates the model.
        if (viewModelClass.isInstance(viewModel)) {
            if ((Object) factory instanceof ViewModelProvider.e) {
                ((ViewModelProvider.e) (Object) factory).b(viewModel);
            }
        } else {
            // Factories that are ViewModelProvider.c are asked through c with both key and class;
            // any other factory through a with the class alone.
            viewModel = (Object) factory instanceof ViewModelProvider.c ? ((ViewModelProvider.c) (Object) factory).c(key, InfoSystemPopupViewModel.class) : factory.a(InfoSystemPopupViewModel.class);
            ViewModel previous = viewModelStore.a.put(key, viewModel);
            // put returns the entry it replaced, and q1 is called on that one, never on the model
            // just stored.
            if (previous != null) {
                previous.q1();
            }
        }
        k.u.c.i.e(viewModel, "ViewModelProvider(dialog\u2026logViewModel::class.java)");
        // The stored model must implement InfoSystemPopupViewModelContract, or this cast throws
        // ClassCastException.
        return (InfoSystemPopupViewModelContract) viewModel;
    }
}
