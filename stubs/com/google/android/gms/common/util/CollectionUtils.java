// Stand-in for Google Play services (play-services-basement): only the members the app calls.
package com.google.android.gms.common.util;

import java.util.Collection;

public final class CollectionUtils {
    private CollectionUtils() {}

    public static boolean isEmpty(Collection<?> collection) { return collection == null || collection.isEmpty(); }
}
