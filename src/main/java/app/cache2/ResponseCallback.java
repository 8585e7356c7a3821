/*
 * Marker interface with no methods. HttpFetcher checks for its string and JSON subtypes with
 * instanceof to decide how to deliver a body.
 */
package app.cache2;

public interface ResponseCallback {
}
