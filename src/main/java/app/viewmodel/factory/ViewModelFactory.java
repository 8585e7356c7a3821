/*
 * Creates the consent screens' view models with their constructor dependencies through AndroidX
 * ViewModelProvider. Each static forX helper packs that model's dependencies, in a set order, into
 * an Object array stored alongside its class. create later reads the array by index and casts each
 * slot, so the order a helper stores must match the order create reads. getFromFragment and
 * getFromActivity pass the factory to a provider over the given store, which calls create only
 * when that store holds no instance of modelClass yet.
 */
package app.viewmodel.factory;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import consent.ui.ConsentManager;
import consent.ui.ConsentResolver;
import consent.ui.DeviceInfo;
import consent.ui.TextResolver;
import banner.BannerViewModel;
import banner.ConsentViewModel;
import consent.config.ConfigLoader;
import consent.event.EventDispatcher;
import consent.ui.view.ConsentState;
import app.consent.ui.ConsentDetailViewModel;
import app.consent.ui.PreferencesViewModel;
import app.consent.ui.PurposesModelLite;
import app.consent.ui.TvPurposesModel;
import app.consent.ui2.PurposesViewModel;
import app.consent.ui2.PurposesViewModel2;
import app.consent.ui2.VendorsViewModel;

public class ViewModelFactory<ModelType extends ViewModel> extends ViewModelProvider.NewInstanceFactory {
   /**
    * Positional constructor arguments: slot i must hold the type create casts for the requested
    * class, or a ClassCastException or ArrayIndexOutOfBoundsException is thrown.
    */
   public final Object[] args;
   /**
    * The class that getFromFragment and getFromActivity request, and so the type create is
    * normally asked for.
    */
   public final Class<ModelType> modelClass;

   public ViewModelFactory(Class<ModelType> modelClass, Object... args) {
      this.modelClass = modelClass;
      this.args = args;
   }

   public static ViewModelFactory<BannerViewModel> forBannerViewModel(ConfigLoader configLoader, EventDispatcher eventDispatcher, TextResolver textResolver) {
      // Stored as loader, dispatcher, text resolver, and read back as args[0] to args[2] in
      // create.
      return new ViewModelFactory(BannerViewModel.class, new Object[]{configLoader, eventDispatcher, textResolver});
   }

   public static ViewModelFactory<ConsentDetailViewModel> forConsentDetailViewModel(ConfigLoader configLoader, EventDispatcher eventDispatcher, TextResolver textResolver) {
      return new ViewModelFactory(ConsentDetailViewModel.class, new Object[]{configLoader, eventDispatcher, textResolver});
   }

   public static ViewModelFactory<PurposesViewModel> forPurposesViewModel(ConfigLoader configLoader, ConsentResolver consentResolver, TextResolver textResolver) {
      // Here the second slot holds a ConsentResolver rather than an EventDispatcher, matching the
      // PurposesViewModel branch in create.
      return new ViewModelFactory(PurposesViewModel.class, new Object[]{configLoader, consentResolver, textResolver});
   }

   public static ViewModelFactory<PreferencesViewModel> forPreferencesViewModel(ConfigLoader configLoader, EventDispatcher eventDispatcher, ConsentResolver consentResolver, TextResolver textResolver, ConsentManager consentManager, DeviceInfo deviceInfo) {
      // These six arguments, in this order, feed the six-argument PreferencesViewModel
      // constructor.
      return new ViewModelFactory(PreferencesViewModel.class, new Object[]{configLoader, eventDispatcher, consentResolver, textResolver, consentManager, deviceInfo});
   }

   public static ViewModelFactory<ConsentViewModel> forConsentViewModel(ConfigLoader configLoader, EventDispatcher eventDispatcher, TextResolver textResolver, ConsentState consentState) {
      // The ConsentState goes in the fourth slot and is read as args[3].
      return new ViewModelFactory(ConsentViewModel.class, new Object[]{configLoader, eventDispatcher, textResolver, consentState});
   }

   public static ViewModelFactory<PurposesModelLite> forPurposesModelLite(ConfigLoader configLoader, EventDispatcher eventDispatcher, TextResolver textResolver) {
      return new ViewModelFactory(PurposesModelLite.class, new Object[]{configLoader, eventDispatcher, textResolver});
   }

   public static ViewModelFactory<TvPurposesModel> forTvPurposesModel(ConfigLoader configLoader, EventDispatcher eventDispatcher, ConsentResolver consentResolver, TextResolver textResolver, ConsentManager consentManager, DeviceInfo deviceInfo) {
      // Same six-slot layout as the PreferencesViewModel helper.
      return new ViewModelFactory(TvPurposesModel.class, new Object[]{configLoader, eventDispatcher, consentResolver, textResolver, consentManager, deviceInfo});
   }

   public static ViewModelFactory<PurposesViewModel2> forPurposesViewModel2(ConfigLoader configLoader, EventDispatcher eventDispatcher, ConsentResolver consentResolver, TextResolver textResolver, ConsentManager consentManager, DeviceInfo deviceInfo) {
      return new ViewModelFactory(PurposesViewModel2.class, new Object[]{configLoader, eventDispatcher, consentResolver, textResolver, consentManager, deviceInfo});
   }

   public static ViewModelFactory<VendorsViewModel> forVendorsViewModel(ConfigLoader configLoader, EventDispatcher eventDispatcher, ConsentResolver consentResolver, TextResolver textResolver) {
      return new ViewModelFactory(VendorsViewModel.class, new Object[]{configLoader, eventDispatcher, consentResolver, textResolver});
   }

   // Builds the requested view model from the stored constructor arguments
   @Override
   public <T extends ViewModel> T create(Class<T> type) {
      // Each branch compares the exact Class object, so a subclass of a listed model doesn't match
      // any branch.
      if(type == BannerViewModel.class) {
         return (T)new BannerViewModel((ConfigLoader)this.args[0], (EventDispatcher)this.args[1], (TextResolver)this.args[2]);
      } else if(type == ConsentViewModel.class) {
         return (T)new ConsentViewModel((ConfigLoader)this.args[0], (EventDispatcher)this.args[1], (TextResolver)this.args[2], (ConsentState)this.args[3]);
      } else if(type == PreferencesViewModel.class) {
         return (T)new PreferencesViewModel((ConfigLoader)this.args[0], (EventDispatcher)this.args[1], (ConsentResolver)this.args[2], (TextResolver)this.args[3], (ConsentManager)this.args[4], (DeviceInfo)this.args[5]);
      } else if(type == ConsentDetailViewModel.class) {
         return (T)new ConsentDetailViewModel((ConfigLoader)this.args[0], (EventDispatcher)this.args[1], (TextResolver)this.args[2]);
      } else if(type == PurposesModelLite.class) {
         return (T)new PurposesModelLite((ConfigLoader)this.args[0], (EventDispatcher)this.args[1], (TextResolver)this.args[2]);
      } else if(type == TvPurposesModel.class) {
         return (T)new TvPurposesModel((ConfigLoader)this.args[0], (EventDispatcher)this.args[1], (ConsentResolver)this.args[2], (TextResolver)this.args[3], (ConsentManager)this.args[4], (DeviceInfo)this.args[5]);
      } else if(type == VendorsViewModel.class) {
         return (T)new VendorsViewModel((ConfigLoader)this.args[0], (EventDispatcher)this.args[1], (ConsentResolver)this.args[2], (TextResolver)this.args[3]);
      } else if(type == PurposesViewModel.class) {
         return (T)new PurposesViewModel((ConfigLoader)this.args[0], (ConsentResolver)this.args[1], (TextResolver)this.args[2]);
      } else {
         // Any other type goes to NewInstanceFactory.create, which needs a public no-argument
         // constructor.
         return (T)(type == PurposesViewModel2.class?new PurposesViewModel2((ConfigLoader)this.args[0], (EventDispatcher)this.args[1], (ConsentResolver)this.args[2], (TextResolver)this.args[3]):super.create(type));
      }
   }

   public ModelType getFromFragment(Fragment fragment) {
      ViewModelStore store = fragment.getViewModelStore();
      // The provider returns the model already in the fragment's store if there is one, so args
      // only matter on the first request; each fragment's store is separate from its activity's.
      return new ViewModelProvider(store, this).get(this.modelClass);
   }

   public ModelType getFromActivity(FragmentActivity activity) {
      ViewModelStore store = activity.getViewModelStore();
      // Scoped to the activity's store, so fragments of the same activity that use this get one
      // shared instance.
      return new ViewModelProvider(store, this).get(this.modelClass);
   }
}
