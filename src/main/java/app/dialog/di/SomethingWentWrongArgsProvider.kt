/*
 * Supplies SomethingWentWrongDialog.Args by unpacking them from the arguments of a dialog obtained
 * through dialogProvider.
 */
package app.dialog.di

import android.os.Parcelable
import com.garvolor.colorbynumber.ui.dialogs.something_wrong.SomethingWentWrongDialog
import javax.inject.Provider

class SomethingWentWrongArgsProvider(
	private val module : SomethingWentWrongModule,
	private val dialogProvider : Provider<SomethingWentWrongDialog>
) : Provider<SomethingWentWrongDialog.Args> {
	override fun get(): SomethingWentWrongDialog.Args {
		// A bundle without "ARGS" gives null, and the cast to non-null Args then throws.
		return dialogProvider.get().requireArguments().getParcelable<Parcelable>("ARGS") as SomethingWentWrongDialog.Args
	}
}
