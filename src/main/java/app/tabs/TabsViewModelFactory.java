/*
 * Gets the tabs view model for a fragment, reusing the TabsViewModel2 stored in the fragment's
 * ViewModelStore under a key built from its canonical class name, or creating one through a
 * CompletedPath wrapped around the TabsViewModel2 provider and storing it there. Creation uses
 * c(key, class) when CompletedPath is a ViewModelProvider.c and a(class) otherwise; on reuse, b
 * receives the stored model when CompletedPath is a ViewModelProvider.e. The model is returned
 * cast to TabsViewModel.
 */
package app.tabs;

import java.util.Objects;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

public final class TabsViewModelFactory implements v.a.a<TabsViewModel> {
   public final TabsPlaceholder module;
   public final v.a.a<TabsFragment> fragmentProvider;
   public final v.a.a<TabsViewModel2> viewModelProvider;

   public TabsViewModelFactory(TabsPlaceholder module,
           v.a.a<TabsFragment> fragmentProvider,
           v.a.a<TabsViewModel2> viewModelProvider)
   {
      this.module = module;
      this.fragmentProvider = fragmentProvider;
      this.viewModelProvider = viewModelProvider;
   }

   @Override
   public TabsViewModel get() {
      TabsPlaceholder module = this.module;
      TabsFragment fragment = this.fragmentProvider.get();
      v.a.a<TabsViewModel2> viewModel = this.viewModelProvider;
      Objects.requireNonNull(module);
      k.u.c.i.f(fragment, "fragment");
      k.u.c.i.f(viewModel, "viewModel");
      // The provider, not a resolved model, goes into CompletedPath, so a TabsViewModel2 is built
      // only on the creation branch.
      CompletedPath viewModelFactory = new CompletedPath(viewModel);
      ViewModelStore viewModelStore = fragment.getViewModelStore();
      String key1 = TabsViewModel2.class.getCanonicalName();

      if(key1 == null) {
         throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
      } else {
         Class key2 = TabsViewModel2.class;

         // Reuse the stored view model for this key, or create and store a new one
         String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + key1;
         ViewModel storedViewModel = (ViewModel)viewModelStore.a.get(key);
         Class modelClass = TabsViewModel2.class;
         // A null entry or one of another class under this key fails isInstance and falls through
         // to creating a new model.
         if(key2.isInstance(storedViewModel)) {
            if((Object) viewModelFactory instanceof ViewModelProvider.e) {
               ((ViewModelProvider.e)(Object) viewModelFactory).b(storedViewModel);
            }

            k.u.c.i.e(storedViewModel, "ViewModelProvider(fragme…entViewModel::class.java)");

            return (TabsViewModel)storedViewModel;
         } else {
            if((Object) viewModelFactory instanceof ViewModelProvider.c) {
               storedViewModel = ((ViewModelProvider.c)(Object) viewModelFactory).c(key, modelClass);
            } else {
               storedViewModel = viewModelFactory.a(modelClass);
            }

            // put returns the model it replaces, and q1() is called on that displaced one so the
            // key ends up mapped only to the new model.
            ViewModel previousViewModel = (ViewModel)viewModelStore.a.put(key, storedViewModel);
            if(previousViewModel != null) {
                previousViewModel.q1();
            }

            k.u.c.i.e(storedViewModel, "ViewModelProvider(fragme…entViewModel::class.java)");
            return (TabsViewModel)storedViewModel;
         }
      }
   }
}
