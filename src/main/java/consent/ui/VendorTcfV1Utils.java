/*
 * Static helpers that return fixed answers for a vendor. Each list method returns a new empty
 * list, inclusion is always true and exclusion always false, the id and detail getters return
 * null, and the two reject methods only log an error. collectVendorIds is the only method that
 * reads its argument.
 */
package consent.ui;

import consent.config.model.DeviceStorageDisclosures;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

// Default behaviour for TCF v1 vendors, which do not support these features.
public final class VendorTcfV1Utils {
  /**
   * Ids go into a HashSet, so vendors that share an id give one entry, and an empty collection
   * gives an empty set.
   */
  public static Set<String> collectVendorIds(Collection<Vendor> vendors) {
    Set<String> vendorIds = new HashSet<String>();
    for (Vendor vendor : vendors) {
      vendorIds.add(vendor.getId());
    }
    return vendorIds;
  }

  /**
   * Returns a new ArrayList on each call, so a caller that adds to its result changes no other
   * caller's list; the same holds for the three methods below.
   */
  public static List emptySpecialFeatures(Vendor selectedVendor) {
    return new ArrayList<>();
  }

  public static List emptyFlexiblePurposes(Vendor selectedVendor) {
    return new ArrayList<>();
  }

  public static List emptyLegIntPurposes(Vendor selectedVendor) {
    return new ArrayList<>();
  }

  public static List emptyPurposes(Vendor selectedVendor) {
    return new ArrayList<>();
  }

  public static boolean isVendorExcluded(Vendor selectedVendor) {
    return false;
  }

  public static boolean isVendorIncluded(Vendor selectedVendor) {
    return true;
  }

  /**
   * Callers get null here instead of an id and must handle that; getVendorLongId below behaves the
   * same way.
   */
  public static String getVendorStringId(Vendor vendor) {
    return null;
  }

  public static Long getVendorLongId(Vendor vendor) {
    return null;
  }

  /**
   * Only logs an error; neither the vendor nor the list is touched.
   */
  public static void rejectSpecialFeatures(Vendor vendor, List nonOptionalSpecialFeatures) {
    AppLog
        .error(
            "Special features not supported for VendorTCFV1");
  }

  /**
   * Does nothing, so a later getVendorDetails still returns null.
   */
  public static void setVendorDetails(Vendor vendor, DeviceStorageDisclosures deviceStorageDisclosure) {
  }

  public static DeviceStorageDisclosures getVendorDetails(Vendor vendor) {
    return null;
  }

  public static void rejectFlexiblePurposes(Vendor vendor, List nonOptionalFlexibleChoices) {
    AppLog
        .error("Flexible purposes not supported for VendorTCFV1");
  }
}
