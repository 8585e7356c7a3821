/*
 * Holds the simple class name, "TagHolder", as a per-instance tag string.
 */
package app.ads.bridge;

public class TagHolder {
    public final String tag = TagHolder.class.getSimpleName();
}
