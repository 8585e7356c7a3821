/*
 * Looks up or creates the RestartImageViewModel attached to the dialog from dialogProvider, and
 * exposes it as a RestartImageContract. get() keys the dialog's view model store by a fixed prefix
 * plus the model's canonical class name. It keeps a stored entry of the right type and otherwise
 * creates one through a RestartImageViewModelFactory wrapping viewModelProvider, then stores the
 * result under that key.
 */
package app.di.restartimage;

import app.util.Utils2;
import com.garvolor.colorbynumber.ui.dialogs.restart_image.RestartImageDialog;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import javax.inject.Provider;

public final class RestartImageViewModelProvider implements Provider<RestartImageContract> {

    public final Provider<RestartImageDialog> dialogProvider;
    public final Provider<RestartImageViewModel> viewModelProvider;
    public final RestartImageModule parentModule;

    public RestartImageViewModelProvider(RestartImageModule parentModule,
                                         Provider<RestartImageDialog> dialogProvider,
                                         Provider<RestartImageViewModel> viewModelProvider) {
        this.parentModule = parentModule;
        this.dialogProvider = dialogProvider;
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public RestartImageContract get() {
        // The view model is scoped to the store of the dialog returned here, so separate dialog
        // instances get separate view models.
        ViewModelStoreOwner dialog = dialogProvider.get();
        // The factory is rebuilt per call; on the reuse path it is used only when it is a
        // ViewModelProvider.e.
        RestartImageViewModelFactory factory = new RestartImageViewModelFactory(viewModelProvider);
        ViewModelStore viewModelStore = dialog.getViewModelStore();
        String canonicalName = RestartImageViewModel.class.getCanonicalName();
        // Local and anonymous classes have no canonical name and would leave no key to store
        // under, so a null name is rejected before any store access.
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key depends only on the fixed prefix and class name, so every call hits the same
        // slot in a given store.
        String key = Utils2.concatTwo("androidx.lifecycle.ViewModelProvider.DefaultKey:", canonicalName);
        // Reuses the view model stored for the dialog, or creates and stores a new one.
        ViewModel viewModel = viewModelStore.a.get(key);
        // A null lookup fails isInstance, as does an entry of another class, and both cases lead
        // to creating a fresh instance.
        if (RestartImageViewModel.class.isInstance(viewModel)) {
            if ((Object) factory instanceof ViewModelProvider.e) {
                ((ViewModelProvider.e) (Object) factory).b(viewModel);
            }
        } else {
            viewModel = (Object) factory instanceof ViewModelProvider.c
                    ? ((ViewModelProvider.c) (Object) factory).c(key, RestartImageViewModel.class)
                    : factory.a(RestartImageViewModel.class);
            // When put returns a previous entry, q1 is called on it before the new model is
            // returned.
            ViewModel previous = viewModelStore.a.put(key, viewModel);
            if (previous != null) {
                previous.q1();
            }
        }
        // The returned view model must also implement RestartImageContract, or this cast throws
        // ClassCastException.
        return (RestartImageContract) viewModel;
    }
}
