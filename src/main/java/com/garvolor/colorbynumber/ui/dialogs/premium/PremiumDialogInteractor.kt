/*
 * Backs the premium dialog: it passes on the subscription verification flow, records that an info
 * popup was shown, loads the subscription offers and starts a purchase. Offers come from the
 * subscription interactor and are wrapped into Subscriptions. Each week, month and year plan then
 * gets its texts from the resource provider. A purchase reads the dialog origin from the injected
 * state to choose the trigger that goes along with the product details.
 */
package com.garvolor.colorbynumber.ui.dialogs.premium

import com.garvolor.colorbynumber.domain.model.billing.Subscription
import com.garvolor.colorbynumber.domain.model.billing.Subscriptions
import com.garvolor.colorbynumber.domain.manager.IInfoSystemInteractor
import com.garvolor.colorbynumber.domain.core.BaseDialogInteractor
import com.garvolor.colorbynumber.domain.interactor.dialogs.IPremiumDialogInteractorDi
import com.garvolor.colorbynumber.domain.model.Origin
import com.garvolor.colorbynumber.domain.model.billing.SubscriptionTrigger
import com.garvolor.colorbynumber.domain.model.infosystem.InfoSystemId
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.colorbynumber.domain.data.IResourceProvider
import javax.inject.Inject
import com.garvolor.common.mvvm.base.interactor.State
import com.garvolor.colorbynumber.domain.interactor.dialogs.IPremiumDialogInteractor
import com.garvolor.colorbynumber.domain.interactor.dialogs.PremiumDialogState
import com.garvolor.colorbynumber.domain.interactor.subscription.ISubscriptionInteractor

/**
 * Holds no state of its own: each call delegates to an injected interactor, and the dialog origin
 * is read from args when a purchase is made, not when the object is built.
 */
class PremiumDialogInteractor @Inject constructor(
  params: IFragmentInteractorParams,
  private val args: State<PremiumDialogState>,
  private val subscriptionInteractor: ISubscriptionInteractor,
  private val resourceProvider: IResourceProvider,
  private val infoSystemInteractor: IInfoSystemInteractor,
) : BaseDialogInteractor(), IPremiumDialogInteractorDi {
  /**
   * There is nothing to set up, so a restored dialog and a fresh one behave the same.
   */
  override fun init(restored: Boolean) {}

  /**
   * The subscription interactor's flow is exposed as is, with no mapping.
   */
  override val verificationStateFlow = subscriptionInteractor.verificationStateFlow

  override suspend fun onInfoBlockWasShown(infoItemId: InfoSystemId) {
    infoSystemInteractor.popupWasShown(infoItemId)
  }

  // Fills in the localized button texts of each loaded subscription.
  override suspend fun loadSubscriptions(): Result<Subscriptions> = subscriptionInteractor.loadSubscriptions().map { Subscriptions(it) }.
    map {
      // If loadSubscriptions fails, both map steps are skipped and the failure comes back
      // unchanged. On success, any plan that is null stays null.
      it.copy(
        weekSubscription = it.weekSubscription?.let {
          // With a trial, the price goes into the title through the plan's title format, and the
          // trial period goes into the description through its toString. For example, a week plan
          // with a trial gets the week title with its price and the start description with its
          // period.
          val freeTrialPeriod = it.freeTrialPeriod
          if (freeTrialPeriod != null) {
            val title = resourceProvider.getStringByKey(
              R.string.popup_premium_button_week_title_format,
              it.price,
            )
            it.copy(
              description = resourceProvider.getStringByKey(
                R.string.popup_premium_button_start_desc,
                freeTrialPeriod.toString(),
              ),
              title = title,
            )
          } else {
            // Without a trial, the price goes into the description through the same title format,
            // and the title is left as it was loaded.
            it.copy(
              description = resourceProvider.getStringByKey(
                R.string.popup_premium_button_week_title_format,
                it.price,
              ),
            )
          }
        },
        monthSubscription = it.monthSubscription?.let {
          // The month plan follows the same rules as the week plan, but uses the month title
          // format.
          val freeTrialPeriod = it.freeTrialPeriod
          if (freeTrialPeriod != null) {
            val title = resourceProvider.getStringByKey(
              R.string.popup_premium_button_month_title_format,
              it.price,
            )
            it.copy(
              description = resourceProvider.getStringByKey(
                R.string.popup_premium_button_start_desc,
                freeTrialPeriod.toString(),
              ),
              title = title,
            )
          } else {
            it.copy(
              description = resourceProvider.getStringByKey(
                R.string.popup_premium_button_month_title_format,
                it.price,
              ),
            )
          }
        },
        yearSubscription = it.yearSubscription?.let {
          // The year plan follows the same rules again, with the year title format.
          val freeTrialPeriod = it.freeTrialPeriod
          if (freeTrialPeriod != null) {
            val title = resourceProvider.getStringByKey(
              R.string.popup_premium_button_year_title_format,
              it.price,
            )
            it.copy(
              description = resourceProvider.getStringByKey(
                R.string.popup_premium_button_start_desc,
                freeTrialPeriod.toString(),
              ),
              title = title,
            )
          } else {
            it.copy(
              description = resourceProvider.getStringByKey(
                R.string.popup_premium_button_year_title_format,
                it.price,
              ),
            )
          }
        },
      )
    }

  override suspend fun purchaseSubscription(subscription: Subscription): Result<Unit> {
    // The when must cover every origin. SUBSCRIPTION_EXPIRED has no trigger here and throws
    // IllegalStateException. That exception escapes the call instead of coming back as a failed
    // Result.
    val subscriptionTrigger = when (args.get().origin) {
      Origin.UNLOCK_PREMIUM_PICTURE -> SubscriptionTrigger.UnlockPremiumPicture
      Origin.REMOVE_ADS -> SubscriptionTrigger.RemoveAds
      Origin.SUBSCRIPTION_EXPIRED -> throw IllegalStateException()
    }
    // Only the subscription's details are passed on; the texts filled in by loadSubscriptions do
    // not reach the purchase call.
    return subscriptionInteractor.purchaseSubscription(subscription.details, subscriptionTrigger)
  }
}
