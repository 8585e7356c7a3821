/*
 * Records an analytics event saying the subscription-expired error was shown.
 */
package app.di.premium

import app.info.model.ErrorType

internal suspend fun PremiumExpiredViewModel.initExpired() {
    analytics.trackErrorShown(ErrorType.SUBSCRIPTION_EXPIRED)
}
