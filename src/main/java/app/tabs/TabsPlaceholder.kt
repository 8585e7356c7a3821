/*
 * Declares an empty internal class with no members or behavior.
 */
package app.tabs

internal class TabsPlaceholder
