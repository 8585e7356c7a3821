/*
 * Orders Vendor objects by name, ignoring case, through one shared INSTANCE; because the casts are
 * raw, any non-Vendor argument throws ClassCastException.
 */
package app.consent.ui2;

import java.util.Comparator;

import consent.ui.Vendor;

public final class VendorNameComparator implements Comparator {
    public static final VendorNameComparator INSTANCE = new VendorNameComparator();




    @Override
    public final int compare(Object o1, Object o2) {
        Vendor vendor = (Vendor) o1;
        Vendor otherVendor = (Vendor) o2;
        return vendor.getName().compareToIgnoreCase(otherVendor.getName());
    }
}
