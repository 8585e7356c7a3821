/*
 * Serializable request naming a terms variant and locale; the variant needs a contextual
 * serializer registered with the format.
 */
package com.garvolor.vbplugin.data.network.model.terms

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import terms.TermsVariant

@Serializable
internal data class TermsRequestModel(
  @Contextual val termsVariant: TermsVariant,
  val termsLocale: String,
)
