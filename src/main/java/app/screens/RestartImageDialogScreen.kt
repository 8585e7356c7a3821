/*
 * Dialog screen that creates a RestartImageDialog for the clicked image item and passes the whole
 * item in Args under ARGS.
 */
package app.screens

import android.os.Bundle
import com.garvolor.colorbynumber.ui.dialogs.restart_image.RestartImageDialog
import com.garvolor.colorbynumber.ui.gallery.model.ClickedImageItem
import s.q.d.b

/**
 * Equal clicked items make equal screens, because this is a data class.
 */
data class RestartImageDialogScreen(val clickedImageItem: ClickedImageItem) : DialogScreen() {

    override fun createDialog(): b {
        val args = RestartImageDialog.Args(clickedImageItem)
        val dialog = RestartImageDialog()
        val bundle = Bundle()
        bundle.putParcelable("ARGS", args)
        dialog.arguments = bundle
        return dialog
    }
}
