/*
 * Wraps an already serialized string as the data of an ApiRequest.
 */
package fenrivex.model

import app.fenrivex.api.FenriVex.ApiRequest

internal data class FenriVexRequestModel(
    override val data: String
) : ApiRequest
