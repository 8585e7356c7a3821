/*
 * Converts purpose ids into names through the shared VendorListData.idToName map. It fills that
 * map, and the reverse nameToId map, from the given data's purposes only while idToName is still
 * empty.
 */
package consent.config;

import consent.ui.Purpose;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class LanguageNameMapper {

    public List<String> mapIdsToNames(VendorListData vendorListData, List<String> purposesId) {

        Map<String, String> mapIdName = VendorListData.idToName;

        // Once the map holds entries, later vendor data is never read again, so purposes from a
        // second list are not added.
        if(mapIdName == null || mapIdName.size() <= 0) {
            Collection<Purpose> purposes = vendorListData.getPurposes();

            for (Purpose p : purposes) {
                // A repeated getIabId value keeps the id of the last purpose with that value.
                VendorListData.idToName.put(p.getIabId(), p.getId());
                VendorListData.nameToId.put(p.getId(), p.getIabId());
            }
        }

        List<String> purposesName = new ArrayList<String>();
        // Output keeps input order and skips unknown ids, e.g. ids [1, 99] with only 1 mapped give
        // a single name.
        for(String pId: purposesId ){
            if(mapIdName.containsKey(pId))
                purposesName.add(mapIdName.get(pId));
        }

        return purposesName;
    }
}
