package com.garvolor.colorbynumber.domain.interactor.settings

import settings.IDevSettingsFragmentRouter

import com.garvolor.colorbynumber.domain.command.GalleryReloadDataCommand

import com.garvolor.vbplugin.domain.core.apis.ICoreAdsApi

import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams

import com.garvolor.colorbynumber.domain.repository.IBillingRepository
import com.garvolor.colorbynumber.domain.repository.ISettingsRepository

import com.garvolor.common.time.IDateTimeProvider

import toothpick.Factory
import toothpick.Scope

import inventory.IInventoryInteractor

/**
 * Toothpick factory that builds the interactor from the given scope. All annotation flags are
 * false, so each request creates a new instance rather than reusing one.
 */
class DevSettingsFragmentInteractor__Factory : Factory<DevSettingsFragmentInteractor> {
  override fun createInstance(scope: Scope): DevSettingsFragmentInteractor {
    val targetScope = getTargetScope(scope)
    return DevSettingsFragmentInteractor(
      params = targetScope.getInstance(IFragmentInteractorParams::class.java),
      router = targetScope.getInstance(IDevSettingsFragmentRouter::class.java),
      settingsRepository = targetScope.getInstance(ISettingsRepository::class.java),
      dateTimeProvider = targetScope.getInstance(IDateTimeProvider::class.java),
      galleryReloadDataCommand = targetScope.getProvider(GalleryReloadDataCommand::class.java),
      coreAdsApi = targetScope.getInstance(ICoreAdsApi::class.java),
      billingRepository = targetScope.getInstance(IBillingRepository::class.java),
      inventoryInteractor = targetScope.getInstance(IInventoryInteractor::class.java))
  }

  /**
   * The scope is returned unchanged, so dependencies resolve from the caller's scope.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
