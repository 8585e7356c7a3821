/*
 * Turns the publisher restriction settings from the app config into PublisherRestriction values
 * for the TCF string. Each configured entry is checked in order: its purpose must be in
 * availablePurposes with an integer iabId, its restriction type must suit that purpose, and its
 * vendor selection must be "all" or "list". An entry that fails any check is logged and dropped.
 * Vendor ids come from requiredVendors, while the TCF-side ids span 1 to the vendor list's
 * maxVendorId. The whole list is built once, at construction.
 */
package app.consent.restriction

import com.iabtcf.v2.RestrictionType
import consent.ui.AppLog
import consent.ui.Purpose
import consent.ui.Vendor
import consent.config.DidomiConfig
import consent.config.VendorList
import app.ui.helpers.VendorLookupKt.findVendorInSet

internal class VendorRestrictionsBuilder(configRestrictions: List<DidomiConfig.AppSettings.VendorSettings.IabSettings.RestrictionSettings>?,
                                         val iabConfiguration: VendorList,
                                         val availablePurposes: Map<String, Purpose>,
                                         @JvmField val requiredVendors: Set<Vendor>)  {

    companion object {
        /**
         * Maps enabled vendors to integer ids, skipping any whose key is in ids; the key is
         * privacyPolicyUrl when non-null, else id. Example: enabled keys "1", "3" and "abc" with
         * ids {"3"} give {1}, and "abc" is logged and dropped.
         */
        fun toVendorIds(vendors: Set<Vendor>, ids: Set<String>?) = vendors.mapNotNull { vendor ->
            if(!vendor.isEnabled) return@mapNotNull null

            val iabId = vendor.privacyPolicyUrl ?: vendor.id
            // The check `!= true` passes both when ids is null and when the key is absent, so a
            // null ids excludes no vendor.
            if(ids?.contains(iabId) != true) {
                iabId.toIntOrNull() ?: run {
                    AppLog.errorDetailed("Vendor IAB id $iabId is not integer, this should not be happening")
                    null
                }
            } else null
        }.toSet()
    }

    /**
     * Each failing check returns null from mapNotNull, so a bad entry drops only itself; a null
     * configRestrictions yields an empty list.
     */
    @JvmField val restrictions: List<PublisherRestriction> = configRestrictions?.mapNotNull { configRestriction ->

        val maxVendorId = iabConfiguration.maxVendorId

        val purposeId = configRestriction.purposeId ?: run {
            AppLog.errorDetailed("No purpose id specified for publisher restriction ${configRestriction.id}")
            return@mapNotNull null
        }

        val purpose = availablePurposes[purposeId] ?: run {
            AppLog.errorDetailed("Purpose id $purposeId specified in publisher restrictions is not an existing purpose")
            return@mapNotNull null
        }

        // A purpose with no iabId and one with a non-integer iabId are logged differently, but
        // both drop the entry.
        val purposeIabId = purpose.iabId?.toIntOrNull() ?: run {
            if(purpose.iabId != null) {
                AppLog.errorDetailed("Error : Purpose iabId ${purpose.iabId} is not an integer")
            } else {
                AppLog.errorDetailed("Purpose ${purpose.id} specified in publisher restrictions is not a TCF purpose")
            }
            return@mapNotNull null
        }

        val restrictionType = configRestriction.restrictionType

        // The branches are tried in order. Example: a custom purpose with "allow" fails the first
        // branch, cookies with "req-li" fails the second, and any purpose with an unknown type
        // fails the third.
        val isRestrictionTypeValid =
            when {
                purpose.custom && restrictionType != "disallow" -> {
                    AppLog.errorDetailed("Invalid restriction type $restrictionType " +
                            "for purpose ${purpose.id} : Only 'disallow' type is valid for special features")
                    false
                }
                purpose.id == "cookies" && restrictionType != "allow" && restrictionType != "disallow" -> {
                    AppLog.errorDetailed(
                        "Invalid restriction type $restrictionType for purpose cookies : Only 'allow' and 'disallow' type are valid for Cookies purpose"
                    )
                    false
                }
                !listOf("allow", "disallow", "req-consent", "req-li").contains(restrictionType) -> {
                    AppLog.errorDetailed("Invalid restriction type : $restrictionType")
                    false
                }
                else -> true
            }
        if (!isRestrictionTypeValid) {
            return@mapNotNull null
        }

        val vendors = configRestriction.vendors ?: run {
            AppLog.errorDetailed("No Vendor information for publisher restriction ${configRestriction.id}")
            return@mapNotNull null
        }

        // An "allow" entry names vendors to exempt; it is emitted as NOT_ALLOWED and applied to
        // every other vendor id.
        val isAllow = restrictionType == "allow"

        PublisherRestriction(purposeId,
            purposeIabId,
            purpose.custom,
            when(restrictionType) {
                "allow" -> RestrictionType.NOT_ALLOWED
                "disallow" -> RestrictionType.NOT_ALLOWED
                "req-consent" -> RestrictionType.REQUIRE_CONSENT
                "req-li" -> RestrictionType.REQUIRE_LEGITIMATE_INTEREST
                else -> return@mapNotNull null
            }, null, null, 0).apply{
            val vendorsType = vendors.type
            when {
                // "allow" with "all" would exempt every vendor and leave no id to restrict, so the
                // entry is skipped with a trace rather than an error.
                isAllow && vendorsType == "all" -> {
                    AppLog.traceDetailed("Ignored restriction of type 'allow' with vendors type 'all' for purpose ${purpose.id}")
                    return@mapNotNull null
                }
                purpose.custom && vendorsType != "all" -> {
                    AppLog.errorDetailed("Invalid restriction vendors type $vendorsType for purpose ${purpose.id} : Only vendor restriction 'all' is valid for special features")
                    return@mapNotNull null
                }
                // vendorIds takes every enabled required vendor with an integer key, while
                // tcStringVendorIds covers 1..maxVendorId. If maxVendorId is 0 or less, that range
                // is empty.
                vendorsType == "all" -> {
                    vendorIds  = toVendorIds(requiredVendors, null)
                    tcStringVendorIds = ((1..maxVendorId).toSet())
                }
                vendorsType == "list" -> {
                    if (isAllow) {
                        // An allow list restricts every other vendor id up to the maximum one
                        vendorIds = toVendorIds(requiredVendors, vendors.ids)
                        // Example: maxVendorId 5 and ids ["2", "x"] log "x" and give {1, 3, 4, 5}.
                        tcStringVendorIds = (((1..maxVendorId).minus(vendors.ids!!.mapNotNull {
                            try {
                                it.toInt()
                            } catch (e: NumberFormatException) {
                                AppLog.errorDetailed("Invalid vendor id $it in publisher restriction for purpose ${purpose.id}")
                                null
                            }
                        }.toSet())).toSet())
                    } else {
                        // Only vendors that pass canAdd go into restrictedVendorIds. vendorIds
                        // keeps every found, enabled, numeric id even when canAdd is false, so the
                        // two sets can differ.
                        val restrictedVendorIds = mutableSetOf<Int>()
                        // Ids for which findVendorInSet returns null are skipped without a log.
                        // Found but disabled vendors are logged and skipped.
                        vendorIds = vendors.ids!!.mapNotNull { vendorId ->

                            findVendorInSet(requiredVendors, vendorId)?.let { vendor ->
                                val vendorIabId = if (!vendor.isEnabled) {
                                    AppLog.errorDetailed("Vendor $vendorId specified in publisher restrictions is not an IAB vendor.")
                                    null
                                } else {
                                    try {
                                        vendorId.toInt()
                                    } catch (e: NumberFormatException) {
                                        AppLog.errorDetailed("Vendor ids for publisher restrictions should be numerical values. Invalid value : $vendorId")
                                        null
                                    }
                                }

                                // NOT_ALLOWED needs !specialFeature and the purpose in purposes or
                                // consentedVendors. REQUIRE_CONSENT needs it in both
                                // consentedVendors and dataDisclosures.
                                // REQUIRE_LEGITIMATE_INTEREST needs it in both purposes and
                                // dataDisclosures.
                                vendorIabId?.also { iabId ->
                                    val canAdd = purposeId.let { purposeId ->
                                        when (this@apply.restrictionType) {
                                            RestrictionType.NOT_ALLOWED -> {
                                                !specialFeature && (vendor.purposes.contains(purposeId) || vendor.consentedVendors.contains(purposeId))
                                            }
                                            RestrictionType.REQUIRE_CONSENT -> {
                                                vendor.consentedVendors.contains(purposeId) && vendor.dataDisclosures.contains(purposeId)
                                            }
                                            RestrictionType.REQUIRE_LEGITIMATE_INTEREST -> {
                                                vendor.purposes.contains(purposeId) && vendor.dataDisclosures.contains(purposeId)
                                            }
                                            else -> false
                                        }
                                    }
                                    if (canAdd) {
                                        restrictedVendorIds.add(iabId)
                                    }
                                }
                            }
                        }.toSet()
                        tcStringVendorIds = restrictedVendorIds
                    }
                }
                else -> {
                    AppLog.errorDetailed("Invalid restriction vendors type : ${vendors.type}")
                    return@mapNotNull null
                }
            }

            // This check runs after every branch. An entry whose vendorIds is null or empty is
            // dropped even if tcStringVendorIds is not, for example an "all" entry when no
            // required vendor is enabled.
            if(vendorIds.isNullOrEmpty()) {
                AppLog.errorDetailed("No valid vendor information for publisher restriction ${configRestriction.id}")
                return@mapNotNull null
            }
        }
    } ?: listOf()
}
