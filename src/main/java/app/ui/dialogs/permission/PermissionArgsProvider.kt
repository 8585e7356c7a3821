/*
 * Reads the permission dialog's Args from the dialog's arguments under the key "ARGS", fetching
 * the dialog through dialogProvider on every get() call.
 */
package app.ui.dialogs.permission

import android.os.Parcelable
import com.garvolor.colorbynumber.ui.dialogs.permission.PermissionDialog

public class PermissionArgsProvider constructor(
    public val module: PermissionModule,
    public val dialogProvider: v.a.a<PermissionDialog>,
) : v.a.a<PermissionDialog.Args> {
    public override fun get(): PermissionDialog.Args {
        // With no arguments bundle, or nothing stored under "ARGS", the value is null and the cast
        // to the non-null Args type throws.
        val computedValue =
            (dialogProvider.get().arguments?.getParcelable<Parcelable>("ARGS") as PermissionDialog.Args)
        return computedValue
    }
}
