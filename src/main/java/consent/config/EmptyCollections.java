/*
 * Supplies a new empty ArrayList on each call, for absent sections.
 */
package consent.config;

import java.util.ArrayList;
import java.util.Collection;

public final class EmptyCollections {

    public static Collection newEmptyCollection(VendorListData vendorListData){
        return new ArrayList();
    }
}
