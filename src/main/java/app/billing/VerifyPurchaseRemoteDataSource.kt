/*
 * Sends a purchase receipt to the remote API for validation and turns the reply into a domain
 * VerifiedPurchase.
 */
package app.billing

import app.di.image.AppApi
import app.result.Result
import app.startup.data.ResourceLoader
import ads.interstitial.adapters.CoroutineUtils
import com.garvolor.colorbynumber.data.billing.model.request.ReceiptRequest
import com.garvolor.colorbynumber.data.billing.model.response.toDomain
import g.a.a.shape.purchase.VerifiedPurchase

class VerifyPurchaseRemoteDataSource(
    private val api: AppApi
) : ResourceLoader {

    /**
     * The path argument is used as the receipt text in ReceiptRequest, so callers of this
     * ResourceLoader pass receipt data here.
     */
    override suspend fun loadResource(
        path: String
    ): Result<VerifiedPurchase > {
        return CoroutineUtils.safeApiCall(
            { api.validatePurchase(ReceiptRequest(path)) },
            "Error verifying purchase"
        ).map { it.toDomain() }
    }
}
