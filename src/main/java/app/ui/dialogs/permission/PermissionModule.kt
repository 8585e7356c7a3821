/*
 * Declares an empty module class for the permission dialog, held as a constructor argument by
 * PermissionArgsProvider.
 */
package app.ui.dialogs.permission

public class PermissionModule {
}
