package fenrivex.model

import app.fenrivex.api.ApiRequest

/**
 * Holds the request body as a String in data, the property ApiRequest requires.
 */
data class FenriVexRequestModel(
    override val data: String
) : ApiRequest
