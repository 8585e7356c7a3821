package com.garvolor.colorbynumber.ui.dialogs.delete_image

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import app.screens.ClickDebouncer
import app.ui.base.Restorable
import app.ui.base.ScreenActivity
import app.ui.deleteimage.provider.DeleteImageActions
import app.ui.deleteimage.provider.DeleteImageArguments
import com.garvolor.colorbynumber.oilpainting.R
import javax.inject.Inject
import s.c.k.h

class DeleteImageDialog : ScreenActivity() {

    @Inject
    lateinit var viewModel: DeleteImageActions

    override fun createScreenHost(): Restorable =
        viewModel

    override fun onDestroyCleanup() = Unit

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        h.a(requireActivity()).run {
            b(R.string.collection_alert_confirm_delete_title)
            // Deletion goes through ClickDebouncer on this dialog, while the no button dismisses
            // directly.
            d(android.R.string.yes) { _, _ ->
                ClickDebouncer.debounce(this@DeleteImageDialog) { viewModel.deleteImage() }
            }
            c(android.R.string.no, DismissListener)
            a()
        }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * A stateless object, so one instance serves every dialog without holding a reference to any
     * of them.
     */
    object DismissListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) =
            dialog.dismiss()
    }

    class Args(

        val imageId: Long

    ) : Parcelable, DeleteImageArguments {

        /**
         * Returns the same value as the imageId property, to satisfy DeleteImageArguments.
         */
        override fun imageId(): Long =
            imageId

        /**
         * Two Args are equal when they carry the same imageId. hashCode uses the same field.
         */
        override fun equals(other: Any?): Boolean =
            (this === other) || (other is Args && other.imageId == imageId)

        override fun hashCode(): Int =
            imageId.hashCode()

        override fun toString(): String =
            "Args(imageId=$imageId)"

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // A single long is written, and createFromParcel reads one long back in the same
            // order.
            dest.writeLong(imageId)
        }

        class Creator : Parcelable.Creator<Args> {

            override fun createFromParcel(source: Parcel): Args =
                Args(
                    imageId = source.readLong()
                )

            override fun newArray(size: Int): Array<Args?> =
                arrayOfNulls(size)
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<Args> = Creator()
        }
    }

}
