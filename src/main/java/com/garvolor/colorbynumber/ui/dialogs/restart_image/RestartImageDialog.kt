package com.garvolor.colorbynumber.ui.dialogs.restart_image

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AlertDialog
import app.ui.base.ScreenActivity
import app.di.restartimage.ClickedImageProvider
import app.di.restartimage.RestartImageActions
import app.core.main.ui.runSafely
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.gallery.model.ClickedImageItem
import kotlinx.android.parcel.Parcelize

class RestartImageDialog : ScreenActivity() {

    override lateinit var viewModel: RestartImageActions

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireActivity())
        with(builder) {
            setTitle(getString(R.string.collection_alert_confirm_restart_title))
            // Only a confirmation reaches the view model; AlertDialog dismisses itself after any
            // button click.
            setPositiveButton(android.R.string.yes) { _, _ ->
                runSafely {
                    viewModel.onRestartConfirmed()
                }
            }
            setNegativeButton(android.R.string.no, DismissListener)
        }
        return builder.create()
    }

    /**
     * Stateless singleton shared by all instances; the negative button just closes the dialog
     * without telling the view model.
     */
    object DismissListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, i: Int) = di.dismiss()
    }

    /**
     * The clicked item is exposed through ClickedImageProvider, and Parcelize lets it travel in a
     * Bundle.
     */
    @Parcelize
    data class Args(override val clickedImageItem: ClickedImageItem) :
        Parcelable, ClickedImageProvider
}
