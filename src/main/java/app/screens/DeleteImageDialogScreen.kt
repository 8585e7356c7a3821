/*
 * Dialog screen that creates a DeleteImageDialog for one image and hands on only the image's id,
 * inside Args under the ARGS key; screens for equal items compare equal.
 */
package app.screens

import android.os.Bundle
import com.garvolor.colorbynumber.ui.dialogs.delete_image.DeleteImageDialog
import com.garvolor.colorbynumber.ui.gallery.model.ImageItem
import s.q.d.b

data class DeleteImageDialogScreen(val imageItem: ImageItem) : DialogScreen() {

    override fun createDialog(): b {
        val args = DeleteImageDialog.Args(imageItem.id)
        val dialog = DeleteImageDialog()
        val bundle = Bundle()
        bundle.putParcelable("ARGS", args)
        dialog.arguments = bundle
        return dialog
    }
}
