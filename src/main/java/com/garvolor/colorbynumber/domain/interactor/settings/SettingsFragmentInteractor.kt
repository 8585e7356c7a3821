/*
 * Drives the main settings screen. It publishes the settings item list and a progress flag as
 * flows, and turns UI callbacks into coroutines whose bodies come from builder functions that
 * receive this interactor. Those functions read its many injected repositories, interactors and
 * APIs, and write to its flows. init starts three concurrent coroutines: initial setup, progress
 * observation and account observation. The back, content-type and shape-background handlers launch
 * directly in the params scope. Item clicks instead go through the shared
 * SingleJobCoroutineLauncher. getInfo is internal so the builder functions can assemble the about
 * text.
 */
package com.garvolor.colorbynumber.domain.interactor.settings

import com.garvolor.colorbynumber.domain.interactor.settings.ISettingsFragmentAnalyticsInteractor

import com.garvolor.colorbynumber.domain.model.ContentType
import com.garvolor.colorbynumber.domain.model.HighlightedShapesBackground
import com.garvolor.colorbynumber.domain.utils.SingleJobCoroutineLauncher

import com.garvolor.colorbynumber.domain.interactor.billing.IBillingInteractor

import com.garvolor.vbplugin.domain.core.apis.ICoreAppApi
import com.garvolor.vbplugin.domain.core.apis.ICoreExternalApi
import com.garvolor.vbplugin.domain.core.apis.ICoreGDPRApi
import com.garvolor.vbplugin.domain.core.apis.ICoreSupportApi

import javax.inject.Inject

import kotlinx.coroutines.launch

import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsInteractor

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

import com.garvolor.common.platform.IAppInfoTracker

import com.garvolor.colorbynumber.domain.core.BaseFragmentInteractor
import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.colorbynumber.domain.core.IFragmentLifecycle
import com.garvolor.colorbynumber.domain.core.IFragmentNavigationLifecycle

import com.garvolor.colorbynumber.domain.repository.IAppSettingsRepository
import com.garvolor.colorbynumber.domain.repository.IContentTypeRepository
import com.garvolor.colorbynumber.domain.repository.IDeviceRepository
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.domain.repository.IResourceRepository
import com.garvolor.colorbynumber.domain.repository.ISettingsRepository
import com.garvolor.colorbynumber.domain.data.IStringKey

import com.garvolor.common.time.IDateTimeProvider

import com.garvolor.colorbynumber.domain.utils.IPremiumPopupManager

import com.garvolor.colorbynumber.domain.interactor.IAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.IAppSettingsInteractor
import com.garvolor.colorbynumber.domain.interactor.IPopupInteractor
import com.garvolor.colorbynumber.domain.interactor.ISettingsAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.ISupportInteractor
import com.garvolor.colorbynumber.domain.interactor.IVibrationInteractor

class SettingsFragmentInteractor @Inject constructor(
  val router: ISettingsFragmentRouter,
  val params: IFragmentInteractorParams,
  fragmentLifecycle: IFragmentLifecycle,
  val fragmentNavigationLifecycle: IFragmentNavigationLifecycle,
  val singleJobCoroutineLauncher: SingleJobCoroutineLauncher,
  val settingsRepository: ISettingsRepository,
  val billingInteractor: IBillingInteractor,
  val imageRepository: IImageRepository,
  val popupInteractor: IPopupInteractor,
  val resourceRepository: IResourceRepository,
  val deviceRepository: IDeviceRepository,
  val appInfoTracker: IAppInfoTracker,
  val premiumPopupManager: IPremiumPopupManager,
  val analyticsInteractor: IAnalyticsInteractor,
  val remoteConfigRepository: IRemoteConfigRepository,
  val vibrationInteractor: IVibrationInteractor,
  val coreSupportApi: ICoreSupportApi,
  val coreExternalApi: ICoreExternalApi,
  val coreGdprApi: ICoreGDPRApi,
  val supportInteractor: ISupportInteractor,
  val coreAppApi: ICoreAppApi,
  val appSettingsInteractor: IAppSettingsInteractor,
  val settingsAnalyticsInteractor: ISettingsAnalyticsInteractor,
  val settingsFragmentAnalyticsInteractor: ISettingsFragmentAnalyticsInteractor,
  val dateTimeProvider: IDateTimeProvider,
  val userBenefitsInteractor: IUserBenefitsInteractor,
  val appSettingsRepository: IAppSettingsRepository,
  val contentTypeRepository: IContentTypeRepository
) : BaseFragmentInteractor(), ISettingsFragmentInteractorDi {

  /**
   * replay = 1 lets a collector that subscribes late, such as a recreated view, receive the most
   * recent item list without waiting for a new emission.
   */
  override val settingsItemsFlow = MutableSharedFlow<List<SettingsItem>>(
    replay = 1
  )

  /**
   * Starts at false, so the screen shows no progress until a coroutine sets it. StateFlow skips
   * equal values, so setting false twice notifies collectors once.
   */
  override val showProgressFlow = MutableStateFlow(value = false)

  // About text built from the app name, "version_versionCode" and the GDID
  internal suspend fun getInfo(): List<String> {
    // Returns a one-element list holding the formatted about text. For example, an appVersion of
    // "2.1" and an appVersionCode of 45 fill the middle argument as "2.1_45". The format string
    // itself comes from resources, so this code does not fix the layout.
    return listOf(
      resourceRepository.getStringByKey(
        key = IStringKey.SETTINGS_ABOUT_TEXT_FORMAT,
        resourceRepository.getStringByKey(IStringKey.APP_NAME),
        "${deviceRepository.appVersion}_${deviceRepository.appVersionCode}",
        coreAppApi.getGDID()
      )
    )
  }

  /**
   * The three launches do not wait for each other, so initial setup may still be running while
   * progress and account updates arrive.
   */
  override fun init(restored: Boolean) {
    params.coroutineScope.launch(block = initSettingsCoroutine(this, restored))
    params.coroutineScope.launch(block = observeProgressCoroutine(this))
    params.coroutineScope.launch(block = observeAccountCoroutine(this))
  }

  override fun onBackPressed() {
    params.coroutineScope.launch(block = onBackPressedCoroutine(this))
  }

  override fun onContentTypeSelected(contentType: ContentType) {
    params.coroutineScope.launch(block = onContentTypeSelectedCoroutine(this, contentType))
  }

  override fun onItemClicked(type: SettingsItemType) {
    // Unlike the other handlers, this one does not launch in params.coroutineScope. The click
    // coroutine is handed to singleJobCoroutineLauncher, so that launcher's rules decide how
    // overlapping item clicks are handled.
    singleJobCoroutineLauncher.lockUntilJobIsDone(settingsItemClickedCoroutine(type, this))
  }

  override fun onShapeBackgroundSelected(background: HighlightedShapesBackground) {
    // The background choice runs as its own coroutine, independent of any item click the shared
    // launcher is handling.
    params.coroutineScope.launch(block = onShapeBackgroundSelectedCoroutine(this, background))
  }
}
