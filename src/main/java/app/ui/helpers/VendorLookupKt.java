/*
 * Finds a vendor by an ID that may be either a map key or an enabled vendor's privacy policy URL.
 * hasVendor only tests findVendor's result for non-null.
 */
package app.ui.helpers;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import consent.ui.Vendor;

public final class VendorLookupKt {
    public static final boolean hasVendor(Map<String, ? extends Vendor> vendors, String id) {
        return findVendor(vendors, id) != null;
    }

    public static final Vendor findVendor(Map<String, ? extends Vendor> vendors, String id) {
        Vendor vendor = (Vendor) vendors.get(id);
        if (vendor != null) {
            return vendor;
        }
        // When the key misses, returns the first enabled vendor, in map iteration order, whose
        // policy URL equals the id, or null if there is none.
        Iterator<? extends Vendor> it = vendors.values().iterator();
        while (true) {
            if (it.hasNext()) {
                Vendor vendor2 = (Vendor) it.next();
                if (vendor2.isEnabled() && Objects.equals(vendor2.getPrivacyPolicyUrl(), id)) {
                    return vendor2;
                }
            } else {
                return null;
            }
        }
    }

    public static final Vendor findVendorInSet(Set<? extends Vendor> vendors, String id) {
        Iterator<? extends Vendor> it = vendors.iterator();
        while (true) {
            if (it.hasNext()) {
                Vendor vendor = (Vendor) it.next();
                // A set has no keys, so each vendor is checked in iteration order for a matching
                // ID, or for being enabled with a matching policy URL.
                if (Objects.equals(vendor.getId(), id) || (vendor.isEnabled() && Objects.equals(vendor.getPrivacyPolicyUrl(), id))) {
                    return vendor;
                }
            } else {
                return null;
            }
        }
    }
}
