/*
 * Declares a class with no members that AlertCustomArgsProvider receives in its constructor.
 */
package app.ui.dialogs.alertcustom

class AlertCustomModule
