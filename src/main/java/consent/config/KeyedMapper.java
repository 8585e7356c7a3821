/*
 * Builds a HashMap keyed by each element's toString(); a later element with the same string
 * replaces an earlier one.
 */
package consent.config;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class KeyedMapper {
    public <T> Map<String, T> toKeyedMap(Collection<T> list) {
        HashMap<String, T> keyedMap = new HashMap<String, T>();
        for (T element : list) {
            keyedMap.put(element.toString(), element);
        }
        return keyedMap;
    }
}
