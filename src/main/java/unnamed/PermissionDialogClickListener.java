/*
 * Forwards a dialog button click to the permission dialog's host and then dismisses the dialog;
 * the button is fixed by kind, not by the which argument. Kind 0 calls the positive handler, kinds
 * 1 and 2 the negative one, and kind 3 the neutral one. Any other kind throws a
 * NullPointerException.
 */
package unnamed;

import android.content.DialogInterface;

import com.garvolor.colorbynumber.ui.dialogs.permission.PermissionDialog;

public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object dialog;

    public PermissionDialogClickListener(int kind, Object dialog) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                ((PermissionDialog) this.dialog).permissionHost().onPositiveClick();
                // The host is notified before the dismiss call is made.
                dialogInterface.dismiss();
                return;
            case 1:
                ((PermissionDialog) this.dialog).permissionHost().onNegativeClick();
                dialogInterface.dismiss();
                return;
            case 2:
                ((PermissionDialog) this.dialog).permissionHost().onNegativeClick();
                dialogInterface.dismiss();
                return;
            case 3:
                ((PermissionDialog) this.dialog).permissionHost().onNeutralClick();
                dialogInterface.dismiss();
                return;
            default:
                throw null;
        }
    }
}
