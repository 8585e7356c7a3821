/*
 * Declares an empty final class with no fields or methods.
 */
package consent.ui;

public final class ReservedStub {
}
