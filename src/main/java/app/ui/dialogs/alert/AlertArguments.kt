/*
 * Reduces the alert's input to one integer result code.
 */
package app.ui.dialogs.alert

interface AlertArguments {
    val resultCode: Int
}
