/*
 * Builds the premium-purchase-completed event from the current screen, the subscription period and
 * the given trigger, then converts it through analytics.toAnalyticsEvent.
 */
package app.analytics

import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsEvent
import app.analytics.events.PurchasePremiumCompletedWithOriginEvent
import app.info.model.PremiumTrigger
import app.info.model.SubscriptionPeriod

internal class PremiumPurchaseContinuation(
    private val trigger: PremiumTrigger,
    private val analytics: Analytics,
    private val period: SubscriptionPeriod
) {
    suspend fun run(): AnalyticsEvent {
        return analytics.toAnalyticsEvent(PurchasePremiumCompletedWithOriginEvent(
            analytics.sourceProvider.getScreen(),
            period,
            trigger
        ))
    }
}
