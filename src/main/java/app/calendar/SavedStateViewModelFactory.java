/*
 * Gets the calendar view model for a fragment, reusing the one in the fragment's ViewModelStore
 * when present and otherwise creating it through CalendarViewModelImpl.Factory with a
 * SavedStateHandle. The store key joins a fixed prefix with the canonical class name, so one
 * fragment keeps at most one such model under it. On reuse SavedStateHandleController.b receives
 * the model, registry and lifecycle; on creation the controller from SavedStateHandleController.d
 * supplies the handle and is attached to the model by tag.
 */
package app.calendar;

import androidx.lifecycle.SavedStateHandleController;

import java.util.Objects;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;

public final class SavedStateViewModelFactory implements v.a.a<CalendarViewContract> {
   public final CalendarModule module;

   public final v.a.a<CalendarFragment> fragmentProvider;

   public final v.a.a<CalendarViewModelImpl.Factory> factoryProvider;

   public SavedStateViewModelFactory(CalendarModule module,
           v.a.a<CalendarFragment> fragmentProvider,
           v.a.a<CalendarViewModelImpl.Factory> viewModelProvider)
   {
      this.module = module;
      this.fragmentProvider = fragmentProvider;
      this.factoryProvider = viewModelProvider;
   }

   @Override
   public CalendarViewContract get() {
      CalendarModule module = this.module;
      CalendarFragment fragment = this.fragmentProvider.get();
      // The factory provider is kept unresolved, so a factory is fetched only on the creation
      // branch.
      v.a.a<CalendarViewModelImpl.Factory> viewModelProvider = this.factoryProvider;
      Objects.requireNonNull(module);
      k.u.c.i.f(fragment, "fragment");
      k.u.c.i.f(viewModelProvider, "viewModel");
      s.b0.a savedStateRegistry = fragment.getSavedStateRegistry();
      s.t.p lifeCycle = fragment.getLifecycle();
      ViewModelStore viewModelStore = fragment.getViewModelStore();

      // getCanonicalName() is null for local and anonymous classes, which then could not form the
      // store key.
      String canonicalName = CalendarViewModelImpl.class.getCanonicalName();
      if(canonicalName == null) {
         throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
      }

      // Reuse the stored view model for this key, or create one bound to a saved state handle
      final String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
      ViewModel viewModel =  viewModelStore.a.get(key);
      final Class modelClass = CalendarViewModelImpl.class;

      // isInstance is false both for a missing entry (null) and for an entry of another class
      // under the same key, and either case leads to creating a new model.
      if(modelClass.isInstance(viewModel)) {
         SavedStateHandleController.b(viewModel, savedStateRegistry, lifeCycle);
      } else {
         SavedStateHandleController controller = SavedStateHandleController.d
                 (savedStateRegistry, lifeCycle, key, null);
         SavedStateHandle handle = controller.c;
         final CalendarViewModelImpl.Factory
                 factory = viewModelProvider.get();
         viewModel = factory.createViewModel(handle);
         viewModel.r1("androidx.lifecycle.savedstate.vm.tag", controller);
         // put returns any model previously stored under the key, and q1() is called on that
         // displaced model.
         ViewModel lastStash = viewModelStore.a.put(key, viewModel);

         if(lastStash != null) {
            lastStash.q1();
         }
      }

      k.u.c.i.e(viewModel, "ViewModelProvider(fragme…entViewModel::class.java)");
      return (CalendarViewContract) viewModel;
   }
}
