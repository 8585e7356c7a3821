package consent.ui.helpers;

import java.util.Map;

/**
 * Id lookups in the consent token's vendor maps, which are keyed by vendor id and may be null
 * before a token has been read.
 */
public final class MapUtils {

    private MapUtils() {
    }

    /** True when the map holds an entry under the given id. */
    public static boolean containsKey(Map<String, ?> map, String id) {
        return map != null && map.containsKey(id);
    }

    /** True when the map holds an entry under the given id. */
    public static boolean containsId(Map<String, ?> map, String id) {
        return containsKey(map, id);
    }
}
