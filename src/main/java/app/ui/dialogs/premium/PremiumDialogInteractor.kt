/*
 * Fetches the week, month and year subscriptions and rewrites their display text from string
 * resources, adding each tier's price, before returning them to the dialog.
 */
package app.ui.dialogs.premium

import com.garvolor.colorbynumber.oilpainting.R
import app.infosystem.InfoSystemManager
import app.domain.repository.ResourceProvider
import app.billing.subscription.SubscriptionManager
import app.result.Result
import subscription.model.SubscriptionData

/**
 * Keeps no state of its own between calls.
 */
class PremiumDialogInteractor(
    private val subscriptionInteractor: SubscriptionManager,
    private val resourceProvider: ResourceProvider,
    private val infoSystemManager: InfoSystemManager
) {
    /**
     * Builds a new SubscriptionData from the fetched one; a tier that was fetched as null stays
     * null, so callers must handle missing tiers.
     */
    @Suppress("KDocMissingDocumentation")
    suspend fun loadSubscriptions(): Result<SubscriptionData> {
        // A week tier with a free trial gets the trial label as its title, with the trial period
        // passed through toInt as a string, and its price line moves to the subtitle. Without a
        // trial, only the title is replaced with the price line and the fetched subtitle is kept.
        return subscriptionInteractor.fetchSubscriptionData().map { value ->
            SubscriptionData(
                weekSubscription = value.weekSubscription?.let { weekSubscription ->
                    weekSubscription.freeTrialPeriod?.let { period ->
                        weekSubscription.copy(
                            title = resourceProvider.getStringById(
                                R.string.popup_premium_weekly_label_trial_format,
                                period.toInt().toString()
                            ),
                            subtitle = resourceProvider.getStringById(
                                R.string.popup_premium_button_week_title_format,
                                weekSubscription.price
                            )
                        )
                    } ?: weekSubscription.copy(
                        title = resourceProvider.getStringById(
                            R.string.popup_premium_button_week_title_format,
                            weekSubscription.price
                        )
                    )
                },
                monthSubscription = value.monthSubscription?.let {
                    // Month and year tiers only get a price title; copy keeps every other field of
                    // the fetched item.
                    it.copy(
                        title = resourceProvider.getStringById(
                            R.string.popup_premium_button_month_title_format,
                            it.price
                        )
                    )
                },
                yearSubscription = value.yearSubscription?.let {
                    it.copy(
                        title = resourceProvider.getStringById(
                            R.string.popup_premium_button_year_title_format,
                            it.price
                        )
                    )
                }
            )
        }
    }
}
