/*
 * When the dialog is shown, finds the design_bottom_sheet view inside the stored dialog and passes
 * three fixed values to the BottomSheetBehavior attached to it.
 */
package consent.ui;

import android.app.Dialog;
import android.content.DialogInterface;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetShowListener2 implements DialogInterface.OnShowListener {

  public final Dialog dialog;

  public BottomSheetShowListener2(Dialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onShow(DialogInterface dialogInterface) {
    Dialog dialog = this.dialog;
    int flags = VendorDetailFragment.NO_FLAGS;
    // The lookup needs the dialog's content to be in place, so it happens in onShow and not when
    // the listener is built.
    BottomSheetBehavior behavior = BottomSheetBehavior.from(dialog.findViewById(ResourceIds.design_bottom_sheet));
    behavior.k(3);
    behavior.i(false);
    behavior.j(5000);
  }
}
