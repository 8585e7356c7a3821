/*
 * Holds one publisher restriction from the IAB TCF v2 consent model: a purpose known by a string
 * id and an IAB number, a special-feature flag, a restriction type, and two vendor id sets.
 * Equality, hashing and the text form all cover the same six fields in declaration order. Two
 * instances are therefore equal only when every field matches, and a null set matches only another
 * null set.
 */
package app.consent.restriction;

import com.iabtcf.v2.RestrictionType;

import java.util.Set;

import app.util.Utils2;
import kotlin.jvm.internal.Intrinsics;

public final class PublisherRestriction {
    public final String purposeId;
    public final int purposeIabId;
    public final boolean specialFeature;
    public final RestrictionType restrictionType;
    /**
     * The vendor sets are not final and feed equals and hashCode, so replacing or changing one
     * after the object is in a hash-based collection changes its hash and can make it unfindable
     * there.
     */
    public Set<Integer> vendorIds;
    public Set<Integer> tcStringVendorIds;

    public PublisherRestriction(String purposeId, int purposeIabId, boolean specialFeature, RestrictionType restrictionType, Set vendorIds, Set tcStringVendorIds, int defaultsMask) {
        // Both vendor id sets always start out as null.
        vendorIds = null;
        tcStringVendorIds = null;
        // Only purposeId and restrictionType are checked; a null for either throws here, while
        // null vendor sets are accepted.
        Intrinsics.checkNotNullParameter(purposeId, "purposeId");
        Intrinsics.checkNotNullParameter(restrictionType, "restrictionType");
        this.purposeId = purposeId;
        this.purposeIabId = purposeIabId;
        this.specialFeature = specialFeature;
        this.restrictionType = restrictionType;
        // The sets are stored by reference rather than copied, so the caller's later changes to
        // them show through this object.
        this.vendorIds = vendorIds;
        this.tcStringVendorIds = tcStringVendorIds;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PublisherRestriction) {
                PublisherRestriction publisherRestriction = (PublisherRestriction) other;
                if (!Intrinsics.areEqual(this.purposeId, publisherRestriction.purposeId) || this.purposeIabId != publisherRestriction.purposeIabId || this.specialFeature != publisherRestriction.specialFeature || !Intrinsics.areEqual(this.restrictionType, publisherRestriction.restrictionType) || !Intrinsics.areEqual(this.vendorIds, publisherRestriction.vendorIds) || !Intrinsics.areEqual(this.tcStringVendorIds, publisherRestriction.tcStringVendorIds)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int tcStringVendorIdsHash = 0;
        // Each field is folded in as h = h * 31 + fieldHash; with a purposeId hash of 5 and
        // purposeIabId 2 this gives (5 * 31 + 2) * 31 = 4867 before the flag is added.
        int withPurposeIabId = (((this.purposeId != null ? this.purposeId.hashCode() : 0) * 31) + this.purposeIabId) * 31;
        int specialFeatureHash = 0;
        // The flag counts as 1 when true and 0 when false, so in that example 4867 becomes 4868
        // before the next multiply by 31.
        if (this.specialFeature) {
            specialFeatureHash = 1;
        }
        int withSpecialFeature = (withPurposeIabId + specialFeatureHash) * 31;
        int withRestrictionType = (withSpecialFeature + (this.restrictionType != null ? this.restrictionType.hashCode() : 0)) * 31;
        int withVendorIds = (withRestrictionType + (this.vendorIds != null ? this.vendorIds.hashCode() : 0)) * 31;
        if (this.tcStringVendorIds != null) {
            tcStringVendorIdsHash = this.tcStringVendorIds.hashCode();
        }
        return withVendorIds + tcStringVendorIdsHash;
    }

    @Override
    public String toString() {
        StringBuilder builder = Utils2.builderStartingWith("PublisherRestriction(purposeId=");
        builder.append(this.purposeId);
        builder.append(", purposeIabId=");
        builder.append(this.purposeIabId);
        builder.append(", specialFeature=");
        builder.append(this.specialFeature);
        builder.append(", restrictionType=");
        builder.append(this.restrictionType);
        builder.append(", vendorIds=");
        builder.append(this.vendorIds);
        builder.append(", tcStringVendorIds=");
        builder.append(this.tcStringVendorIds);
        builder.append(")");
        return builder.toString();
    }
}
