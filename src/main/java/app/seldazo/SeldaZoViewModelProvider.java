package app.seldazo;

import com.garvolor.colorbynumber.ui.seldazo.SeldaZoFragment;

import app.util.Utils2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public final class SeldaZoViewModelProvider implements v.a.a {
  public final SeldaZoConstants module;

  public final v.a.a<SeldaZoFragment> fragmentProvider;

  public final v.a.a<SeldaZoViewModel> presenterProvider;

  public SeldaZoViewModelProvider(SeldaZoConstants module,
      v.a.a<SeldaZoFragment> fragmentProvider,
      v.a.a<SeldaZoViewModel> presenterProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public Object get() {
    ViewModelStoreOwner owner = fragmentProvider.get();
    SeldaZoViewModelFactory factory = new SeldaZoViewModelFactory(presenterProvider);
    ViewModelStore viewModelStore = owner.getViewModelStore();
    String canonicalName = SeldaZoViewModel.class.getCanonicalName();
    // getCanonicalName() is null only for local and anonymous classes. A named class such as
    // SeldaZoViewModel never takes this branch.
    if (canonicalName == null) {
      throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }
    // Reuse the view model stored under the default key, otherwise create and store a new one
    String key = Utils2.concatTwo("androidx.lifecycle.ViewModelProvider.DefaultKey:", canonicalName);
    // The key depends only on the class name, so the store holds at most one SeldaZoViewModel
    // under it.
    ViewModel viewModel = viewModelStore.a.get(key);
    // isInstance(null) is false, so a missing entry and an entry of another type both fall through
    // to creation.
    if (SeldaZoViewModel.class.isInstance(viewModel)) {
      if ((Object) factory instanceof ViewModelProvider.e) {
        ((ViewModelProvider.e) (Object) factory).b(viewModel);
      }
    } else {
      viewModel = (Object) factory instanceof ViewModelProvider.c
          ? ((ViewModelProvider.c) (Object) factory).c(key, SeldaZoViewModel.class)
          : factory.a(SeldaZoViewModel.class);
      // If anything else was stored under the key, q1() is called on it once it has been replaced.
      ViewModel previous = viewModelStore.a.put(key, viewModel);
      if (previous != null) {
        previous.q1();
      }
    }
    return (SeldaZoViewModelApi) viewModel;
  }
}
