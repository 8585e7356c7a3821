/*
 * A Toothpick factory that builds a ShopInteractor from thirteen dependencies looked up in the
 * scope passed to createInstance. getTargetScope returns that scope unchanged, so every lookup
 * happens where the caller asked. The five flag methods all return false, so the factory declares
 * no scope, singleton or releasable behaviour, and the lifetime depends on how the binding is set
 * up.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.common.coroutines.ICoroutineScope
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.common.time.IDateTimeProvider
import com.garvolor.colorbynumber.domain.interactor.IAppStateInteractor
import com.garvolor.colorbynumber.domain.interactor.IGameConfigInteractor
import com.garvolor.colorbynumber.domain.interactor.inventory.IInventoryInteractor
import com.garvolor.colorbynumber.domain.interactor.main.IMainActivityLoadingIndicatorInteractor
import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsInteractor
import com.garvolor.colorbynumber.domain.repository.IActivePurchaseRepository
import com.garvolor.colorbynumber.domain.repository.IAppSettingsRepository
import com.garvolor.colorbynumber.domain.repository.IBillingRepository
import com.garvolor.colorbynumber.domain.repository.IStatisticsRepository
import com.garvolor.colorbynumber.domain.utils.ITransactionExecutor

import toothpick.Factory
import toothpick.Scope

/** A factory for instantiating {@link ShopInteractor}. */
class ShopInteractor__Factory : Factory<ShopInteractor> {

  /**
   * Resolves each dependency by its interface class, then passes them by name to the constructor.
   * If any binding is absent, getInstance fails and the lookups after it never run, so no partly
   * built ShopInteractor is returned.
   */
  override fun createInstance(scope: Scope): ShopInteractor {

    val targetScope = getTargetScope(scope)

    // The constructor call uses named arguments, so this lookup order need not match the parameter
    // order. It only decides which dependency the scope creates first when it builds them on
    // demand.
    val icoroutinescope = targetScope.getInstance(ICoroutineScope::class.java)
    val idispatchers = targetScope.getInstance(IDispatchers::class.java)
    val ibillingrepository = targetScope.getInstance(IBillingRepository::class.java)
    val iactivepurchaserepository = targetScope.getInstance(IActivePurchaseRepository::class.java)
    val igameconfiginteractor = targetScope.getInstance(IGameConfigInteractor::class.java)
    val iinventoryinteractor = targetScope.getInstance(IInventoryInteractor::class.java)
    val iuserbenefitsinteractor = targetScope.getInstance(IUserBenefitsInteractor::class.java)
    val istatisticsrepository = targetScope.getInstance(IStatisticsRepository::class.java)
    val idatetimeprovider = targetScope.getInstance(IDateTimeProvider::class.java)
    val iappstateinteractor = targetScope.getInstance(IAppStateInteractor::class.java)
    val imainactivityloadingindicatorinteractor = targetScope.getInstance(IMainActivityLoadingIndicatorInteractor::class.java)
    val iappsettingsrepository = targetScope.getInstance(IAppSettingsRepository::class.java)
    val itransactionexecutor = targetScope.getInstance(ITransactionExecutor::class.java)
    // Each value goes to the parameter of the same name, so renaming a constructor parameter
    // breaks this call at compile time rather than at injection time.
    val shopInteractor = ShopInteractor(
            coroutineScope = icoroutinescope, 
            dispatchers = idispatchers, 
            billingRepository = ibillingrepository, 
            activePurchaseRepository = iactivepurchaserepository, 
            gameConfigInteractor = igameconfiginteractor, 
            inventoryInteractor = iinventoryinteractor, 
            userBenefitsInteractor = iuserbenefitsinteractor, 
            statisticsRepository = istatisticsrepository, 
            dateTimeProvider = idatetimeprovider, 
            appStateInteractor = iappstateinteractor, 
            mainActivityLoadingIndicatorInteractor = imainactivityloadingindicatorinteractor, 
            appSettingsRepository = iappsettingsrepository, 
            transactionExecutor = itransactionexecutor)
    return shopInteractor
  }

  /**
   * Returning the incoming scope means dependencies resolve from the scope doing the injection,
   * not from a scope named by an annotation.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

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
