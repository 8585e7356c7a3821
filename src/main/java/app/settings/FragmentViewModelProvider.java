/*
 * Gets or creates the SettingsFragmentViewModel kept in the injected SettingsFragment's view model
 * store and returns it as a SettingsViewModel. Each call wraps the view model source in a new
 * SettingsViewModelFactory. The key is the default prefix plus the class's canonical name, so
 * repeated calls for the same fragment reach the same entry.
 */
package app.settings;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import javax.inject.Provider;

public final class FragmentViewModelProvider implements a {
  public final SettingsConfig module;
  public final a<SettingsFragment> fragmentProvider;
  public final a<SettingsFragmentViewModel> viewModelProvider;

  public FragmentViewModelProvider(SettingsConfig module,
      a<SettingsFragment> fragmentProvider,
      a<SettingsFragmentViewModel> viewModelProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.viewModelProvider = viewModelProvider;
  }

  @Override public Object get() {
    ViewModelStoreOwner fragment = fragmentProvider.get();
    a<SettingsFragmentViewModel> viewModel = viewModelProvider;
    // The factory is built before the lookup because both branches can use it, including the reuse
    // branch.
    SettingsViewModelFactory factory = new SettingsViewModelFactory(viewModel);
    ViewModelStore viewModelStore = fragment.getViewModelStore();
    // A null canonical name, which occurs only for local and anonymous classes, would make the key
    // unusable, so it is rejected.
    String canonicalName = SettingsFragmentViewModel.class.getCanonicalName();
    if (canonicalName == null) {
      throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }
    String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
    // Reuse the view model kept in the store, or create one and store it under the key.
    ViewModel viewModelInstance = viewModelStore.a.get(key);
    // null fails isInstance, so an empty store entry goes to the create branch.
    if (SettingsFragmentViewModel.class.isInstance(viewModelInstance)) {
      if ((Object) factory instanceof ViewModelProvider.e) {
        ((ViewModelProvider.e) (Object) factory).b(viewModelInstance);
      }
    } else {
      // Which factory method runs depends on whether SettingsViewModelFactory is a
      // ViewModelProvider.c. The ViewModelProvider.c path also receives the key, and either path's
      // result is stored under that key.
      viewModelInstance = (Object) factory instanceof ViewModelProvider.c
          ? ((ViewModelProvider.c) (Object) factory).c(key, SettingsFragmentViewModel.class)
          : factory.a(SettingsFragmentViewModel.class);
      ViewModel previous = viewModelStore.a.put(key, viewModelInstance);
      if (previous != null) {
        previous.q1();
      }
    }
    return (SettingsViewModel) viewModelInstance;
  }
}
