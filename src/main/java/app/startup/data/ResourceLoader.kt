/*
 * Loads a VerifiedPurchase by file name, wrapped in Result.
 */
package app.startup.data

import app.result.Result
import g.a.a.shape.purchase.VerifiedPurchase

interface ResourceLoader {

    suspend fun loadResource(fileName: String): Result<VerifiedPurchase>

}
