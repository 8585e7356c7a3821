package app.consent.ui;

import consent.config.model.TypedItem;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders items by the string each maps to. An item with no entry in the map makes compare throw.
 */
public final class MapValueComparator implements Comparator {

    public final Map map;

    public MapValueComparator(Map map) {
        this.map = map;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        Map map = this.map;
        return ((String) map.get((TypedItem) obj)).compareTo((String) map.get((TypedItem) obj2));
    }
}
