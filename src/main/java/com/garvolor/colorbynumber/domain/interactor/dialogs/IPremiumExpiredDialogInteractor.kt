package com.garvolor.colorbynumber.domain.interactor.dialogs

import com.garvolor.colorbynumber.domain.model.billing.ProductDetails
import com.garvolor.colorbynumber.domain.model.billing.VerificationState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow

/**
 * The premium-expired dialog's interactor as its view model sees it: the lapsed subscription with
 * its renew texts, its renewal through the store, the purchase verification state and the
 * expired flag the dialog clears once shown.
 */
interface IPremiumExpiredDialogInteractor {

    val verificationStateFlow: SharedFlow<VerificationState>

    suspend fun loadLastSubscription(): Result<ProductDetails>

    suspend fun purchaseSubscription(subscription: ProductDetails): Result<Unit>

    suspend fun clearSubscriptionExpiredCache()

    /** The last subscription once [loadInitialData] has loaded it. */
    fun observeSubscription(): Flow<ProductDetails>

    /** Whether the purchase verification is running (the dialog's progress). */
    fun observeViewState(): Flow<Boolean>

    suspend fun loadInitialData()

    suspend fun initializeView()

    /** True when the store purchase of [subscription] succeeded. */
    suspend fun renewSubscription(subscription: ProductDetails): Boolean
}
