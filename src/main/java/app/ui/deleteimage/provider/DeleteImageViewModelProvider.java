/*
 * Supplies the delete-image dialog's view model, kept in that dialog's own ViewModelStore so
 * repeated calls for one dialog return the stored object rather than a new one. get takes the
 * dialog from its provider, wraps the DeleteImageViewModel provider in a
 * DeleteImageViewModelFactory, and looks the model up under a key made from a fixed prefix and the
 * class's canonical name. Only when no DeleteImageViewModel is stored there does it ask the
 * factory for one and store it.
 */
package app.ui.deleteimage.provider;

import com.garvolor.colorbynumber.ui.dialogs.delete_image.DeleteImageDialog;

import java.util.Objects;

import app.util.Utils2;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public final class DeleteImageViewModelProvider implements v.a.a {
    public final DeleteImageModule module;
    public final v.a.a<DeleteImageDialog> dialogProvider;
    public final v.a.a<DeleteImageViewModel> viewModelProvider;

    public DeleteImageViewModelProvider(DeleteImageModule module, v.a.a<DeleteImageDialog> provider, v.a.a<DeleteImageViewModel> provider2) {
        this.module = module;
        this.dialogProvider = provider;
        this.viewModelProvider = provider2;
    }

    @Override
    public Object get() {
        DeleteImageModule deleteImageModule = this.module;
        ViewModelStoreOwner deleteImageDialog = this.dialogProvider.get();
        v.a.a<DeleteImageViewModel> provider = this.viewModelProvider;
        // A null module stops the call here with NullPointerException.
        Objects.requireNonNull(deleteImageModule);
        k.u.c.i.f(deleteImageDialog, "dialog");
        k.u.c.i.f(provider, "viewModel");
        // The provider itself goes into the factory, not a value read from it, so nothing is
        // resolved from it at this point.
        DeleteImageViewModelFactory factory = new DeleteImageViewModelFactory(provider);
        ViewModelStore viewModelStore = deleteImageDialog.getViewModelStore();
        String canonicalName = DeleteImageViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        Class<DeleteImageViewModel> viewModelClass = DeleteImageViewModel.class;
        String key = Utils2.concatTwo("androidx.lifecycle.ViewModelProvider.DefaultKey:", canonicalName);
        // Reuse the view model kept in the dialog's store, or create and store a new one
        ViewModel viewModel = viewModelStore.a.get(key);
        // isInstance is false for null, so a missing entry goes to the create branch, as does an
        // entry of another class under this key.
        if (viewModelClass.isInstance(viewModel)) {
            if ((Object) factory instanceof ViewModelProvider.e) {
                ((ViewModelProvider.e) (Object) factory).b(viewModel);
            }
        } else {
            // If the factory is a ViewModelProvider.c, its c gets the key as well as the class;
            // otherwise a gets only the class.
            viewModel = (Object) factory instanceof ViewModelProvider.c ? ((ViewModelProvider.c) (Object) factory).c(key, DeleteImageViewModel.class) : factory.a(DeleteImageViewModel.class);
            ViewModel previous = viewModelStore.a.put(key, viewModel);
            // When put displaces an older entry under the same key, q1 is called on that entry
            // only after the new model is stored.
            if (previous != null) {
                previous.q1();
            }
        }
        k.u.c.i.e(viewModel, "ViewModelProvider(dialog\u2026logViewModel::class.java)");
        // The model is returned as DeleteImageContract; if it does not implement that type the
        // cast throws ClassCastException.
        return (DeleteImageContract) viewModel;
    }
}
