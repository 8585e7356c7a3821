/*
 * Empty marker interface with no methods, implemented by AdActivityAdapter.
 */
package app.ads.bridge;

public interface AdActivityContract {
}
