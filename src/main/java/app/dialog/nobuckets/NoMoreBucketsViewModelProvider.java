/*
 * Supplies the no-buckets dialog's view model, scoped to the dialog's own ViewModelStore, so
 * repeated calls while that store holds the entry return the same instance. Each get() takes the
 * dialog from dialogProvider and wraps viewModelProvider in a NoBucketsViewModelFactory. It then
 * looks up an entry under a key built from NoBucketsViewModel's canonical name and builds a new
 * instance through the factory only when no entry of that type is stored. The result is returned
 * typed as NoBucketsContract.
 */
package app.dialog.nobuckets;

import com.garvolor.colorbynumber.ui.dialogs.no_more_buckets.NoMoreBucketsDialog;

import java.util.Objects;

import app.util.Utils2;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public final class NoMoreBucketsViewModelProvider implements v.a.a {
    public final NoBucketsModule module;
    public final v.a.a<NoMoreBucketsDialog> dialogProvider;
    public final v.a.a<NoBucketsViewModel> viewModelProvider;

    public NoMoreBucketsViewModelProvider(NoBucketsModule noBucketsModule, v.a.a<NoMoreBucketsDialog> dialogProvider, v.a.a<NoBucketsViewModel> viewModelProvider) {
        this.module = noBucketsModule;
        this.dialogProvider = dialogProvider;
        this.viewModelProvider = viewModelProvider;
    }

    @Override // v.a.a
    public Object get() {
        NoBucketsModule noBucketsModule = this.module;
        ViewModelStoreOwner dialog = this.dialogProvider.get();
        v.a.a<NoBucketsViewModel> viewModel = this.viewModelProvider;
        // The module is only null-checked and plays no other part in the result; a null module
        // makes get() throw NullPointerException before the store is read.
        Objects.requireNonNull(noBucketsModule);
        Intrinsics.f(dialog, "dialog");
        Intrinsics.f(viewModel, "viewModel");
        // A factory is created on every call, but it is asked to build an instance only when the
        // store has no matching entry.
        NoBucketsViewModelFactory noBucketsViewModelFactory = new NoBucketsViewModelFactory(viewModel);
        ViewModelStore viewModelStore = dialog.getViewModelStore();
        String canonicalName = NoBucketsViewModel.class.getCanonicalName();
        // getCanonicalName() returns null for local and anonymous classes, which is the only way
        // to reach the throw at the end.
        if (canonicalName != null) {
            Class<NoBucketsViewModel> cls = NoBucketsViewModel.class;
            String key = Utils2.concatTwo("androidx.lifecycle.ViewModelProvider.DefaultKey:", canonicalName);
            // Reuse the stored view model, or create one and store it under the key
            ViewModel instance = viewModelStore.a.get(key);
            // isInstance is false for a null lookup, so a missing entry and an entry of another
            // type both go to the create branch, and that other entry is then replaced under the
            // same key.
            if (cls.isInstance(instance)) {
                Object obj = (Object) noBucketsViewModelFactory;
                if (obj instanceof ViewModelProvider.e) {
                    ((ViewModelProvider.e) obj).b(instance);
                }
            } else {
                // The ViewModelProvider.c check picks the build call: c(key, class) when the
                // factory implements that type, otherwise a(class).
                instance = (Object) noBucketsViewModelFactory instanceof ViewModelProvider.c ? ((ViewModelProvider.c) (Object) noBucketsViewModelFactory).c(key, NoBucketsViewModel.class) : noBucketsViewModelFactory.a(NoBucketsViewModel.class);
                ViewModel previous = viewModelStore.a.put(key, instance);
                // When put reports an entry already held under the key, q1() is called on that
                // displaced view model.
                if (previous != null) {
                    previous.q1();
                }
            }
            Intrinsics.e(instance, "ViewModelProvider(dialog…logViewModel::class.java)");
            return (NoBucketsContract) instance;
        }
        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }
}
