/*
 * Marker interface with no members, used as the custom alert view model's argument type.
 */
package app.ui.dialogs.alertcustom

interface AlertCustomArguments
