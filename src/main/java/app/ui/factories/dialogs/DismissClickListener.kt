/*
 * Shared click listener that dismisses whichever dialog raised the click, ignoring the button.
 */
package app.ui.factories.dialogs

import android.content.DialogInterface

object DismissClickListener : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, button: Int) {
        dialogInterface.dismiss()
    }
}
