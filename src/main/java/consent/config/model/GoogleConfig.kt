/*
 * Gson model whose only field holds optional additional consent settings.
 */
package consent.config.model

import com.google.gson.annotations.SerializedName

internal data class GoogleConfig(@SerializedName( "additionalConsent") var additionalConsent: AdditionalConsent?)
