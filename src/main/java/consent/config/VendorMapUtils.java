/*
 * Final class of static helpers whose results do not depend on the VendorList passed in.
 */
package consent.config;

import java.util.HashMap;

public final class VendorMapUtils {

    /**
     * Returns an empty map.
     */
    public static HashMap createVendorMap(VendorList vendorList) {
        return new HashMap();
    }

    /**
     * Returns 0.
     */
    public static int defaultMaxVendorId(VendorList vendorList) {
        return 0;
    }
}
