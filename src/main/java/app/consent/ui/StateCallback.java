/*
 * Declares an empty interface with no methods to implement.
 */
package app.consent.ui;

public interface StateCallback {
}
