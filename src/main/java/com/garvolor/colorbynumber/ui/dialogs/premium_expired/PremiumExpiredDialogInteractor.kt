package com.garvolor.colorbynumber.ui.dialogs.premium_expired

import com.garvolor.colorbynumber.domain.model.billing.SubscriptionTrigger
import com.garvolor.colorbynumber.domain.model.billing.SubscriptionType
import com.garvolor.colorbynumber.oilpainting.R

import com.garvolor.colorbynumber.domain.model.billing.ProductDetails

import com.garvolor.colorbynumber.domain.interactor.subscription.ISubscriptionInteractor

import com.garvolor.common.mvvm.base.scope.ExitReason

import javax.inject.Inject

import premiumexpired.IPremiumExpiredInteractorContract

import com.garvolor.colorbynumber.domain.core.BaseInteractor

import com.garvolor.colorbynumber.domain.data.IResourceProvider

class PremiumExpiredDialogInteractor @Inject constructor(
    val subscriptionInteractor: ISubscriptionInteractor,
    val resourceProvider: IResourceProvider
) : BaseInteractor(), IPremiumExpiredInteractorContract {

    /**
     * This is the same flow instance as the subscription interactor's, read once at construction.
     */
    override val verificationStateFlow = subscriptionInteractor.verificationStateFlow

    /**
     * Result.map changes only a success and passes a failure through. An exception from a string
     * lookup escapes instead of becoming a failure.
     */
    override suspend fun loadLastSubscription(): Result<ProductDetails> =
        subscriptionInteractor.loadLastSubscription().map {
            (it.type.let { subscriptionType ->
                when (subscriptionType) {
                    SubscriptionType.Week -> resourceProvider.getStringByKey(
                        R.string.popup_premium_new_renew_price_week_format,
                        it.price
                    )
                    SubscriptionType.Month -> resourceProvider.getStringByKey(
                        R.string.popup_premium_new_renew_price_month_format,
                        it.price
                    )
                    SubscriptionType.Year -> resourceProvider.getStringByKey(
                        R.string.popup_premium_new_renew_price_year_format,
                        it.price
                    )
                }
            }).let { price ->
                it.copy(priceDescription = when (it.type) {
                    SubscriptionType.Week -> resourceProvider.getStringByKey(
                        R.string.popup_premium_button_week_title_format,
                        it.price
                    )
                    SubscriptionType.Month -> resourceProvider.getStringByKey(
                        R.string.popup_premium_button_month_title_format,
                        it.price
                    )
                    SubscriptionType.Year -> resourceProvider.getStringByKey(
                        R.string.popup_premium_button_year_title_format,
                        it.price
                    )
                }, additionalDescription = price)
            }
    }

    override suspend fun purchaseSubscription(subscription: ProductDetails): Result<Unit> =
        subscriptionInteractor.purchaseSubscription(subscription, SubscriptionTrigger.SubscriptionExpired)

    override suspend fun clearSubscriptionExpiredCache() {
        subscriptionInteractor.clearSubscriptionExpiredCache()
    }

    /**
     * There is nothing to set up or restore, so the restored flag is ignored.
     */
    override fun init(restored: Boolean) {}

    override fun onBackPressed() {
        // Calls the contract's default implementation explicitly, not a version from
        // BaseInteractor.
        super<IPremiumExpiredInteractorContract>.onBackPressed()
    }

    override fun onExit(exitReason: ExitReason) {
       super<IPremiumExpiredInteractorContract>.onExit(exitReason)
    }
}
