package com.garvolor.colorbynumber.data.repository.billing.data_source

import g.a.a.shape.purchase.VerifiedPurchase

/**
 * Verifies a purchase with the content server.
 */
interface IVerifyPurchaseRemoteDataSource {
    suspend fun verifyPurchase(receipt: String): Result<VerifiedPurchase>
}
