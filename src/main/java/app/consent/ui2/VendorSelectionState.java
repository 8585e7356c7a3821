/*
 * Holds four mutable vendor sets, one per selection bucket, each starting empty. VendorsViewModel
 * uses the shared INSTANCE by default, so every view model relying on that default reads and
 * writes the same sets.
 */
package app.consent.ui2;

import java.util.HashSet;
import java.util.Set;

import consent.ui.Vendor;

public final class VendorSelectionState {
    public static final VendorSelectionState NONE = null;
    public final static VendorSelectionState INSTANCE = new VendorSelectionState();

    public Set<Vendor> consentVendors;
    public Set<Vendor> legIntVendors;
    public Set<Vendor> additionalVendors;
    public Set<Vendor> requiredVendors;

    public VendorSelectionState() {
        consentVendors = new HashSet<>();
        legIntVendors = new HashSet<>();
        additionalVendors = new HashSet<>();
        requiredVendors = new HashSet<>();
    }
}
