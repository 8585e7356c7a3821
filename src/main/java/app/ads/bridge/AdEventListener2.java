/*
 * Adds no members of its own and only extends AdListener2.
 */
package app.ads.bridge;

public interface AdEventListener2 extends AdListener2 {
}
