/*
 * Maps the configuration orientation to 1 for portrait, 2 for landscape and 0 for anything else.
 */
package app.ads.bridge;

public class OrientationUtil {
    public static int currentOrientation() {
        int orientation = AppContext.context.getResources().getConfiguration().orientation;
        if (orientation == 1) {
            return 1;
        }
        return orientation == 2 ? 2 : 0;
    }
}
