package app.di.premium

import app.billing.subscription.SubscriptionManager
import app.domain.repository.ResourceProvider
import app.result.Result
import com.garvolor.colorbynumber.oilpainting.R
import subscription.model.SubscriptionItem
import subscription.model.SubscriptionType

/**
 * Class responsible for interacting with the premium expired dialog
 * It loads the last subscription and provides a formatted subscription item
 *
 * @property subscriptionInteractor an instance of [SubscriptionManager]
 * @property resourceProvider an instance of [ResourceProvider] for accessing string resources
 */
public class PremiumExpiredDialogInteractor(
    public val subscriptionInteractor: SubscriptionManager,
    private val resourceProvider: ResourceProvider
) {

    /**
     * Replaces the last subscription's title with the renew price text for its period. The when is
     * used as a value with no else, so every SubscriptionType must have a branch for this to
     * compile.
     */
    @Suppress("KDocMissingDocumentation")
    public suspend fun loadLastSubscription(): Result<SubscriptionItem> {
        return subscriptionInteractor.fetchLastSubscription().map { last ->
            last.copy(
                title =
                when (last.type) {
                    SubscriptionType.Week -> resourceProvider.getStringById(
                        R.string.popup_premium_new_renew_price_week_format,
                        last.price
                    )

                    SubscriptionType.Month -> resourceProvider.getStringById(
                        R.string.popup_premium_new_renew_price_month_format,
                        last.price
                    )

                    SubscriptionType.Year -> resourceProvider.getStringById(
                        R.string.popup_premium_new_renew_price_year_format,
                        last.price
                    )
                }
            )
        }
    }
}
