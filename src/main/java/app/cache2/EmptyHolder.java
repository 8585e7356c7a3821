/*
 * Declares an empty class with no fields or methods.
 */
package app.cache2;

public class EmptyHolder {
}
