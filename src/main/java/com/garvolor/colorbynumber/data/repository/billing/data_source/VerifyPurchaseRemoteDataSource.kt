/*
 * Sends a raw purchase receipt to the color server for validation and maps the response to the
 * domain VerifiedPurchase, passing failures through unchanged.
 */
package com.garvolor.colorbynumber.data.repository.billing.data_source

import com.garvolor.colorbynumber.data.api.ColorServerApi
import com.garvolor.colorbynumber.data.repository.billing.data_source.IVerifyPurchaseRemoteDataSource
import g.a.a.shape.purchase.VerifiedPurchase
import com.garvolor.colorbynumber.data.model.billing.request.ReceiptRequest
import javax.inject.Inject
import com.garvolor.colorbynumber.data.billing.model.response.toDomain

class VerifyPurchaseRemoteDataSource @Inject constructor(
    private val serverApi: ColorServerApi
) : IVerifyPurchaseRemoteDataSource {

    override suspend fun verifyPurchase(receipt: String): Result<VerifiedPurchase> {
        // The receipt is wrapped without any checks, so an empty string is still sent.
        val requestReceipt = ReceiptRequest(receipt)
        // fold maps only the success value and keeps the original throwable, so callers see the
        // API's own error.
        return serverApi.validatePurchase(requestReceipt)
            .fold(
            onSuccess = { response ->
                Result.success(response.toDomain())
            },
            onFailure = { throwable -> Result.failure(throwable) })
    }

}
