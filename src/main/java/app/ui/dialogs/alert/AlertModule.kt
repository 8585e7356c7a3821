/*
 * Declares a class with no members that AlertArgsProvider receives in its constructor.
 */
package app.ui.dialogs.alert

class AlertModule
