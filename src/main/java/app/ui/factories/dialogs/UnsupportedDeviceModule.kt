/*
 * An empty class with no members, constructors or behavior.
 */
package app.ui.factories.dialogs

class UnsupportedDeviceModule
