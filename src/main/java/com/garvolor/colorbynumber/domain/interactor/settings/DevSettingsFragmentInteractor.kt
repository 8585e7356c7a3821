package com.garvolor.colorbynumber.domain.interactor.settings

import settings.DevSettingsEvent
import settings.DevSettingsItem
import settings.DevSettingsItemType
import settings.IDevSettingsFragmentInteractor
import settings.IDevSettingsFragmentRouter
import settings.backPressedCoroutine
import settings.billingItemClickedCoroutine
import settings.devSettingsItemClickedCoroutine
import settings.forceDateSelectedCoroutine
import settings.loadDevSettingsItemsCoroutine
import settings.observeSettingsEventsCoroutine

import com.garvolor.colorbynumber.domain.command.GalleryReloadDataCommand

import com.garvolor.vbplugin.domain.core.apis.ICoreAdsApi

import javax.inject.Inject
import javax.inject.Provider

import kotlinx.coroutines.launch

import kotlinx.coroutines.flow.MutableSharedFlow

import com.garvolor.colorbynumber.domain.core.BaseFragmentInteractor
import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams

import com.garvolor.colorbynumber.domain.repository.IBillingRepository
import com.garvolor.colorbynumber.domain.repository.ISettingsRepository

import com.garvolor.common.time.IDateTimeProvider

import inventory.IInventoryInteractor

/**
 * Dev settings screen. Each UI callback launches a top-level coroutine from the settings package
 * in params.coroutineScope, passing this interactor, so the work runs in those functions and
 * shares that scope's lifetime.
 */
class DevSettingsFragmentInteractor @Inject constructor(
  val params: IFragmentInteractorParams,
  val router: IDevSettingsFragmentRouter,
  val settingsRepository: ISettingsRepository,
  val dateTimeProvider: IDateTimeProvider,
  val galleryReloadDataCommand: Provider<GalleryReloadDataCommand>,
  val coreAdsApi: ICoreAdsApi,
  val billingRepository: IBillingRepository,
  val inventoryInteractor: IInventoryInteractor
) : BaseFragmentInteractor(), IDevSettingsFragmentInteractor {

  /**
   * replay = 1 lets a collector that subscribes after the list was emitted still receive the
   * latest list.
   */
  override val devSettingsItemsFlow = MutableSharedFlow<List<DevSettingsItem>>(
    replay = 1
  )
  override val forceTimeFlow = MutableSharedFlow<Long>(
    replay = 1
  )
  val eventFlow: MutableSharedFlow<DevSettingsEvent> = MutableSharedFlow(
    replay = 1
  )

  /**
   * The two coroutines are launched independently, so item loading and event observation run
   * concurrently with no ordering between them.
   */
  override fun init(restored: Boolean) {
    params.coroutineScope.launch(block = loadDevSettingsItemsCoroutine(this))
    params.coroutineScope.launch(block = observeSettingsEventsCoroutine(this))
  }

  override fun onBackPressed() {
    params.coroutineScope.launch(block = backPressedCoroutine(this))
  }

  override fun onBillingItemClicked(productId: String) {
    params.coroutineScope.launch(block = billingItemClickedCoroutine(this, productId))
  }

  override fun onForceDateSelected(timeInMillis: Long) {
    params.coroutineScope.launch(block = forceDateSelectedCoroutine(this, timeInMillis))
  }

  override fun onItemClicked(type: DevSettingsItemType) {
    // Here the item type is passed before this, unlike the other helpers, which take this first.
    params.coroutineScope.launch(block = devSettingsItemClickedCoroutine(type, this))
  }
}
