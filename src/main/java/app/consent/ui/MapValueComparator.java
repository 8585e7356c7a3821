/*
 * Orders items by the strings a map holds for them, as built by getVendorNames. An item missing
 * from the map throws NullPointerException.
 */
package app.consent.ui;

import consent.config.model.TypedItem;

import java.util.Comparator;
import java.util.Map;

public final class MapValueComparator implements Comparator {

    public final Map map;

    public MapValueComparator(Map map) {
        this.map = map;
    }

    @Override
    public final int compare(Object item, Object otherItem) {
        return ((String) this.map.get((TypedItem) item)).compareTo((String) this.map.get((TypedItem) otherItem));
    }
}
