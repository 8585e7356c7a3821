/*
 * Gson model holding nullable strings read from the JSON keys "positive" and "negative".
 */
package consent.config.model

import com.google.gson.annotations.SerializedName

internal data class AdditionalConsent(@SerializedName( "positive") var positive: String?,
                                      @SerializedName( "negative") var negative: String?)
