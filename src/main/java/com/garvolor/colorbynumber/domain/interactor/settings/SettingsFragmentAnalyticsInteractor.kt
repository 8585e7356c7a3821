/*
 * Sends the two purchase-restore analytics events through AnalyticsEventSubmitter, imported under
 * the alias AnalyticsDispatcher, using the injected core analytics API. Each call builds a new
 * event object and submits it right away. The class keeps no state, so calls can come in any
 * order, and "finished" does not require an earlier "started".
 */
package com.garvolor.colorbynumber.domain.interactor.settings

import com.garvolor.colorbynumber.domain.interactor.settings.ISettingsFragmentAnalyticsInteractor

import com.garvolor.colorbynumber.domain.model.analytics.event.PurchaseRestoreFinishedEvent
import com.garvolor.colorbynumber.domain.model.analytics.event.PurchaseRestoreStartedEvent

import com.garvolor.vbplugin.domain.core.apis.ICoreAnalyticsApi

import com.garvolor.vbplugin.domain.analytics.AnalyticsEventSubmitter as AnalyticsDispatcher

import javax.inject.Inject

import com.garvolor.common.time.TimeOutSeconds

class SettingsFragmentAnalyticsInteractor @Inject constructor(
  private val coreAnalyticsApi: ICoreAnalyticsApi
) : ISettingsFragmentAnalyticsInteractor {

  /**
   * The elapsed time travels inside the event as the TimeOutSeconds value the caller passes in;
   * this method does no timing of its own.
   */
  override fun submitPurchaseRestoreFinished(seconds: TimeOutSeconds) {
    val event = PurchaseRestoreFinishedEvent(seconds)
    AnalyticsDispatcher.submit(event, coreAnalyticsApi)
  }

  override fun submitPurchaseRestoreStarted() {
    val event = PurchaseRestoreStartedEvent()
    AnalyticsDispatcher.submit(event, coreAnalyticsApi)
  }
}
