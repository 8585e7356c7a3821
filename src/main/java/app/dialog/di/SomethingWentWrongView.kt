/*
 * User actions the dialog forwards, plus the Restorable contract.
 */
package app.dialog.di

import app.ui.base.Restorable

interface SomethingWentWrongView : Restorable {
	
	fun onPositiveClicked()
	
	fun onBackPressed()
}
