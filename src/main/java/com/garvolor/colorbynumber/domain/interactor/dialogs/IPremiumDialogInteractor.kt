package com.garvolor.colorbynumber.domain.interactor.dialogs

import com.garvolor.colorbynumber.domain.model.billing.Subscription
import com.garvolor.colorbynumber.domain.model.billing.Subscriptions
import com.garvolor.colorbynumber.domain.model.billing.VerificationState
import com.garvolor.colorbynumber.domain.model.infosystem.InfoSystemId
import kotlinx.coroutines.flow.SharedFlow

/**
 * The premium dialog's interactor as its view model sees it: the offered subscriptions with their
 * button texts, the purchase of one of them and the purchase verification state.
 */
interface IPremiumDialogInteractor {

    val verificationStateFlow: SharedFlow<VerificationState>

    suspend fun onInfoBlockWasShown(infoItemId: InfoSystemId)

    suspend fun loadSubscriptions(): Result<Subscriptions>

    suspend fun purchaseSubscription(subscription: Subscription): Result<Unit>
}
