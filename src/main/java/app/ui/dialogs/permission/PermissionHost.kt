/*
 * Describes the permission dialog's input, which is the one of two button sets it shows.
 */
package app.ui.dialogs.permission

interface PermissionHost {
    val options: ButtonSet

    enum class ButtonSet {
        BTN_OK_CANCEL,
        BTN_CANCEL_SETTINGS
    }
}
