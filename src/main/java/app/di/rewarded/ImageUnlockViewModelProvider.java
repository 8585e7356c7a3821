/*
 * Retrieves or creates the ImageUnlockRewardedViewModel kept in the store of the dialog from
 * dialogProvider, returning it as an ImageUnlockRewardedContract. get() builds a store key from a
 * fixed prefix and the model's canonical class name. It keeps an existing entry of the right type,
 * or else lets an ImageUnlockRewardedViewModelFactory around viewModelProvider create one and puts
 * it under that key.
 */
package app.di.rewarded;

import app.util.Utils2;
import com.garvolor.colorbynumber.ui.dialogs.rewarded.ImageUnlockWithRewardedVideoDialog;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import javax.inject.Provider;

public final class ImageUnlockViewModelProvider implements Provider<ImageUnlockRewardedContract> {

    public final Provider<ImageUnlockWithRewardedVideoDialog> dialogProvider;
    public final Provider<ImageUnlockRewardedViewModel> viewModelProvider;
    public final ImageUnlockRewardedModule parentModule;

    public ImageUnlockViewModelProvider(ImageUnlockRewardedModule parentModule,
                                        Provider<ImageUnlockWithRewardedVideoDialog> dialogProvider,
                                        Provider<ImageUnlockRewardedViewModel> viewModelProvider) {
        this.parentModule = parentModule;
        this.dialogProvider = dialogProvider;
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public ImageUnlockRewardedContract get() {
        // The store comes from the dialog returned on this call, so the view model lives as long
        // as that dialog's store holds it.
        ViewModelStoreOwner dialog = dialogProvider.get();
        // The factory is created anew each call; in the reuse branch it is consulted only when it
        // is a ViewModelProvider.e.
        ImageUnlockRewardedViewModelFactory factory = new ImageUnlockRewardedViewModelFactory(viewModelProvider);
        ViewModelStore viewModelStore = dialog.getViewModelStore();
        String canonicalName = ImageUnlockRewardedViewModel.class.getCanonicalName();
        // A class with no canonical name, which is the case for local or anonymous classes, cannot
        // form a key, so the method throws instead of storing under a partial key.
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // With a fixed prefix and class name, every call for the same dialog looks up the same
        // key.
        String key = Utils2.concatTwo("androidx.lifecycle.ViewModelProvider.DefaultKey:", canonicalName);
        // Reuses the view model stored for the dialog, or creates and stores a new one.
        ViewModel viewModel = viewModelStore.a.get(key);
        // Class.isInstance returns false for null and for a foreign class, so either case creates
        // and stores a new view model.
        if (ImageUnlockRewardedViewModel.class.isInstance(viewModel)) {
            if ((Object) factory instanceof ViewModelProvider.e) {
                ((ViewModelProvider.e) (Object) factory).b(viewModel);
            }
        } else {
            viewModel = (Object) factory instanceof ViewModelProvider.c
                    ? ((ViewModelProvider.c) (Object) factory).c(key, ImageUnlockRewardedViewModel.class)
                    : factory.a(ImageUnlockRewardedViewModel.class);
            // If the key already held an entry, put returns it and q1 is called on that old
            // instance.
            ViewModel previous = viewModelStore.a.put(key, viewModel);
            if (previous != null) {
                previous.q1();
            }
        }
        // The cast succeeds only if the view model also implements ImageUnlockRewardedContract;
        // otherwise ClassCastException is thrown.
        return (ImageUnlockRewardedContract) viewModel;
    }
}
