/*
 * Converts a domain AskToContinueCloseReason into its analytics counterpart, one to one. The when
 * expression has no else branch, so a new domain value stops compilation until it is mapped here.
 */
@file:JvmName("AnalyticsAskToContinueCloseReasonParamKt")

package com.garvolor.colorbynumber.domain.model.analytics.param

import com.garvolor.colorbynumber.domain.interactor.dialogs.AskToContinueCloseReason

fun AskToContinueCloseReason.toAnalyticsModel(): AnalyticsAskToContinueCloseReasonParam {
    return when (this) {
        AskToContinueCloseReason.Continue -> AnalyticsAskToContinueCloseReasonParam.Continue
        AskToContinueCloseReason.Gallery -> AnalyticsAskToContinueCloseReasonParam.Gallery
    }
}
