/*
 * Turns terms-popup actions into analytics events and hands each one to AnalyticsDispatcher.submit
 * with the injected analyticsApi. The accepted and shown events carry the variant, converted by
 * toAnalyticsModel, together with the locale.
 */
package com.garvolor.terms

import com.garvolor.vbplugin.domain.analytics.AnalyticsEventSubmitter as AnalyticsDispatcher
import analytics.IAnalyticsApi
import domain.TermsLocale
import domain.TermsVariant
import events.TermsAcceptedEvent
import events.TermsShownEvent
import events.TermsSuppressedEvent
import interactor.ITermsAnalyticsInteractor
import javax.inject.Inject
import mapping.toAnalyticsModel

internal class TermsAnalyticsInteractor @Inject constructor(
    private val analyticsApi: IAnalyticsApi
) : ITermsAnalyticsInteractor {

    override fun submitTermsPopupAcceptedEvent(
        variant: TermsVariant,
        locale: TermsLocale
    ) {
        AnalyticsDispatcher.submit(
            TermsAcceptedEvent(variant.toAnalyticsModel(), locale),
            analyticsApi = analyticsApi
        )
    }

    override fun submitTermsPopupShownEvent(
        variant: TermsVariant,
        locale: TermsLocale
    ) {
        AnalyticsDispatcher.submit(
            TermsShownEvent(variant.toAnalyticsModel(), locale),
            analyticsApi = analyticsApi
        )
    }

    /**
     * Unlike the other two events, the suppressed event carries no variant or locale.
     */
    override fun submitTermsPopupSuppressedEvent() {
        AnalyticsDispatcher.submit(TermsSuppressedEvent(), analyticsApi = analyticsApi)
    }

}
