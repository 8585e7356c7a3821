/*
 * A Toothpick factory for SplashJobsLauncherInteractor: createInstance pulls each constructor
 * dependency from the scope it is given and returns a newly built interactor. The scope is used as
 * is and every annotation flag is false, so the factory itself marks the result as neither scoped,
 * singleton nor releasable. The run-once guard in init is an AtomicBoolean field, so it holds for
 * each instance separately, and how many instances exist depends on how the binding is configured.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.common.coroutines.IApplicationScope
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.colorbynumber.domain.image_maker_gdx.IPreviewImageMaker
import com.garvolor.colorbynumber.domain.interactor.IAppSettingsInteractor
import com.garvolor.colorbynumber.domain.interactor.IAppStartupInteractor
import com.garvolor.colorbynumber.domain.interactor.IBoostersInteractor
import com.garvolor.colorbynumber.domain.interactor.IEmbeddedInteractor
import com.garvolor.colorbynumber.domain.interactor.IFavoritesInteractor
import com.garvolor.colorbynumber.domain.interactor.ITutorialLikesInteractor
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.IGameDataProviderDomain
import com.garvolor.colorbynumber.domain.interactor.inventory.IInventoryInteractor
import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsInteractor
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.colorbynumber.domain.repository.IParcelizeRepository

import toothpick.Factory
import toothpick.Scope

/** A factory for instantiating {@link SplashJobsLauncherInteractor}. */
class SplashJobsLauncherInteractor__Factory : Factory<SplashJobsLauncherInteractor> {

  /**
   * Fifteen dependencies are resolved from the target scope in constructor order. A missing
   * binding for any interface makes getInstance fail, and no SplashJobsLauncherInteractor is
   * created.
   */
  override fun createInstance(scope: Scope): SplashJobsLauncherInteractor {

    // getTargetScope returns the scope unchanged, so targetScope and scope are the same object
    // here.
    val targetScope = getTargetScope(scope)

    // The interactor launches preview generation in this scope, so that job is not tied to the
    // coroutine that calls init.
    val iapplicationscope = targetScope.getInstance(IApplicationScope::class.java)
    // The computation dispatcher from this object runs that preview job.
    val idispatchers = targetScope.getInstance(IDispatchers::class.java)
    val iuserbenefitsinteractor = targetScope.getInstance(IUserBenefitsInteractor::class.java)
    val iboostersinteractor = targetScope.getInstance(IBoostersInteractor::class.java)
    val iappsettingsinteractor = targetScope.getInstance(IAppSettingsInteractor::class.java)
    val iappstartupinteractor = targetScope.getInstance(IAppStartupInteractor::class.java)
    // Favourites and tutorial likes, together with user benefits and inventory, are the
    // interactors init calls in this order: favourites, tutorial likes, user benefits, inventory.
    val ifavoritesinteractor = targetScope.getInstance(IFavoritesInteractor::class.java)
    val itutoriallikesinteractor = targetScope.getInstance(ITutorialLikesInteractor::class.java)
    val iimagerepository = targetScope.getInstance(IImageRepository::class.java)
    val iinventoryinteractor = targetScope.getInstance(IInventoryInteractor::class.java)
    val iembeddedinteractor = targetScope.getInstance(IEmbeddedInteractor::class.java)
    val ipreviewimagemaker = targetScope.getInstance(IPreviewImageMaker::class.java)
    val igamedataproviderdomain = targetScope.getInstance(IGameDataProviderDomain::class.java)
    val iparcelizerepository = targetScope.getInstance(IParcelizeRepository::class.java)
    // Resolved last and passed as the final named argument. init starts it with the application
    // scope between the inventory and embedded steps.
    val icontentdeliveryparamsupdateinteractor = targetScope.getInstance(IContentDeliveryParamsUpdateInteractor::class.java)
    val splashJobsLauncherInteractor = SplashJobsLauncherInteractor(
            applicationScope = iapplicationscope, 
            dispatchers = idispatchers, 
            userBenefitsInteractor = iuserbenefitsinteractor, 
            boostersInteractor = iboostersinteractor, 
            appSettingsInteractor = iappsettingsinteractor, 
            appStartupInteractor = iappstartupinteractor, 
            favoritesInteractor = ifavoritesinteractor, 
            tutorialLikesInteractor = itutoriallikesinteractor, 
            imageRepository = iimagerepository, 
            inventoryInteractor = iinventoryinteractor, 
            embeddedInteractor = iembeddedinteractor, 
            previewImageMaker = ipreviewimagemaker, 
            gameDataProviderDomain = igamedataproviderdomain, 
            parcelizeRepository = iparcelizerepository,
            contentDeliveryParamsUpdateInteractor = icontentdeliveryparamsupdateinteractor)
    // The object comes fresh from the constructor call above, and the factory keeps no reference
    // to it.
    return splashJobsLauncherInteractor
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Because every flag is false, Toothpick gets no signal from this factory to reuse or release
   * the instance.
   */
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
