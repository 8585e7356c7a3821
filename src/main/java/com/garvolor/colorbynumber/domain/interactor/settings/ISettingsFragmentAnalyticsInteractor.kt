package com.garvolor.colorbynumber.domain.interactor.settings

import com.garvolor.common.time.TimeOutSeconds

/**
 * The settings screen's analytics events: a purchase restore started and finished.
 */
interface ISettingsFragmentAnalyticsInteractor {

    fun submitPurchaseRestoreFinished(seconds: TimeOutSeconds)

    fun submitPurchaseRestoreStarted()
}
