/*
 * Supplies the subscription-expired dialog with data and actions by delegating to the subscription
 * interactor and a resource provider. loadInitialData loads the last subscription, adds localized
 * button and renew-price texts, and stores the result in a state flow that observeSubscription
 * exposes. initializeView clears the expired cache, and renewSubscription buys the product again
 * and reports the outcome as a Boolean. The progress flag is derived from the subscription
 * interactor's verification flow.
 */
package com.garvolor.colorbynumber.ui.dialogs.premium_expired

import com.garvolor.colorbynumber.domain.model.billing.SubscriptionTrigger
import com.garvolor.colorbynumber.domain.model.billing.SubscriptionType
import com.garvolor.colorbynumber.oilpainting.R

import com.garvolor.colorbynumber.domain.model.billing.ProductDetails

import com.garvolor.colorbynumber.domain.interactor.subscription.ISubscriptionInteractor

import com.garvolor.common.mvvm.base.scope.ExitReason

import javax.inject.Inject
import com.garvolor.colorbynumber.domain.model.billing.VerificationState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

import com.garvolor.colorbynumber.domain.interactor.dialogs.IPremiumExpiredDialogInteractorDi

import com.garvolor.colorbynumber.domain.core.BaseInteractor

import com.garvolor.colorbynumber.domain.data.IResourceProvider

class PremiumExpiredDialogInteractor @Inject constructor(
    val subscriptionInteractor: ISubscriptionInteractor,
    val resourceProvider: IResourceProvider
) : BaseInteractor(), IPremiumExpiredDialogInteractorDi {

    override val verificationStateFlow = subscriptionInteractor.verificationStateFlow

    /**
     * Only a success is rewritten, and a failure passes through unchanged. The first when chooses
     * the renew-price text for additionalDescription, and the second chooses the button title for
     * priceDescription; both are filled with the same price. For example, a MONTH product gets the
     * month renew format and the month button format. A new SubscriptionType value needs a branch
     * in both whens.
     */
    override suspend fun loadLastSubscription(): Result<ProductDetails> =
        subscriptionInteractor.loadLastSubscription().map {
            (it.type.let { subscriptionType ->
                when (subscriptionType) {
                    SubscriptionType.WEEK -> resourceProvider.getStringByKey(
                        R.string.popup_premium_new_renew_price_week_format,
                        it.price
                    )
                    SubscriptionType.MONTH -> resourceProvider.getStringByKey(
                        R.string.popup_premium_new_renew_price_month_format,
                        it.price
                    )
                    SubscriptionType.YEAR -> resourceProvider.getStringByKey(
                        R.string.popup_premium_new_renew_price_year_format,
                        it.price
                    )
                }
            }).let { price ->
                it.copy(priceDescription = when (it.type) {
                    SubscriptionType.WEEK -> resourceProvider.getStringByKey(
                        R.string.popup_premium_button_week_title_format,
                        it.price
                    )
                    SubscriptionType.MONTH -> resourceProvider.getStringByKey(
                        R.string.popup_premium_button_month_title_format,
                        it.price
                    )
                    SubscriptionType.YEAR -> resourceProvider.getStringByKey(
                        R.string.popup_premium_button_year_title_format,
                        it.price
                    )
                }, additionalDescription = price)
            }
    }

    /**
     * The trigger marks this purchase as coming from the expired-subscription path.
     */
    override suspend fun purchaseSubscription(subscription: ProductDetails): Result<Unit> =
        subscriptionInteractor.purchaseSubscription(subscription, SubscriptionTrigger.SubscriptionExpired)

    override suspend fun clearSubscriptionExpiredCache() {
        subscriptionInteractor.clearSubscriptionExpiredCache()
    }

    /** The last subscription with its texts, once loaded; null until then. */
    private val lastSubscription = MutableStateFlow<ProductDetails?>(null)

    /**
     * filterNotNull hides the starting null, so collectors get nothing until a load succeeds.
     */
    override fun observeSubscription(): Flow<ProductDetails> = lastSubscription.filterNotNull()

    /** The progress shows while the store purchase is verified on the server. */
    override fun observeViewState(): Flow<Boolean> =
        verificationStateFlow.map { it == VerificationState.InProgress }

    /** A failed load leaves no subscription to renew (the failure is logged by the subscription interactor). */
    override suspend fun loadInitialData() {
        // A later success replaces the stored value, and the StateFlow emits only when the new
        // details differ by equality.
        loadLastSubscription().onSuccess { lastSubscription.value = it }
    }

    /** Once the dialog is shown the expired notice is consumed. */
    override suspend fun initializeView() {
        clearSubscriptionExpiredCache()
    }

    /**
     * The failure's cause is dropped, so callers learn only true or false.
     */
    override suspend fun renewSubscription(subscription: ProductDetails): Boolean =
        purchaseSubscription(subscription).isSuccess

    /**
     * Nothing is restored: the state flow starts as null and is filled only by loadInitialData.
     */
    override fun init(restored: Boolean) {}

    /**
     * This override and onExit both forward to BaseInteractor's implementation through a qualified
     * super and add nothing.
     */
    override fun onBackPressed() {
        super<BaseInteractor>.onBackPressed()
    }

    override fun onExit(exitReason: ExitReason) {
       super<BaseInteractor>.onExit(exitReason)
    }
}
