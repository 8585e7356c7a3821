/*
 * Builds a yes/no dialog that confirms deleting an image. The "no" button dismisses the dialog
 * through DismissListener. The "yes" button's click goes to the view model's
 * onConfirmationClicked, through a listener attached once the dialog is shown. The view model
 * arrives only through setViewModel, so the dialog cannot handle a "yes" click before that call.
 * Args carries the id of the image to delete as one parcelled long.
 */
package com.garvolor.colorbynumber.ui.dialogs.delete_image

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.appcompat.app.AlertDialog
import com.garvolor.colorbynumber.domain.interactor.dialogs.IDeleteImageDialogInteractorDi
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.core.BaseDialogFragmentView
import com.garvolor.colorbynumber.ui.core.GameStartNode
import com.garvolor.colorbynumber.ui.core.ScreenBindingsModule
import com.garvolor.common.coroutines.installCommonCoroutinesDependencies
import com.garvolor.common.mvvm.base.scope.NodeName
import com.garvolor.common.mvvm.base.view_model.installViewModel
import toothpick.Scope

class DeleteImageDialog : BaseDialogFragmentView() {

    /**
     * The field is private, and setViewModel is the only place that assigns it; a "yes" click
     * before that assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: IDeleteImageDialogViewModel

    fun setViewModel(viewModel: IDeleteImageDialogViewModel) {
        this.viewModel = viewModel
    }

    override fun getNodeName(): NodeName = GameStartNode.DELETE_IMAGE_DIALOG

    override fun onScopeCreated(scope: Scope) {
        scope.installModules(installCommonCoroutinesDependencies(scope.name.toString(), scope.parentScope))
        scope.installViewModel(this)
        scope.installModules(
            ViewModelFactoryModule(),
            ScreenBindingsModule(this, scope, screenKey, IDeleteImageDialogViewModel::class.java, IDeleteImageDialogInteractorDi::class.java),
        )
    }

    override fun onCreateDialogInner(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireActivity()).run {
            setTitle(R.string.collection_alert_confirm_delete_title)
            // Deletion goes through the view model, which runs it once, while the no button
            // dismisses directly. The yes leaves the question open: the delete's back closes it
            // over the screen it was asked from, which stays.
            setPositiveButton(android.R.string.yes, null)
            setNegativeButton(android.R.string.no, DismissListener)
            create().apply {
                // The AlertDialog only creates its buttons when it is shown, so getButton is
                // called in the show listener. Replacing the button's click listener there also
                // bypasses the automatic dismiss that a listener passed to the builder would
                // trigger.
                setOnShowListener {
                    getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener { viewModel.onConfirmationClicked() }
                }
            }
        }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * A stateless singleton, so every dialog instance shares it; it dismisses whichever dialog
     * sent the click, whatever button was pressed.
     */
    object DismissListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) =
            dialog.dismiss()
    }

    class Args(

        val imageId: Long

    ) : Parcelable {

        /**
         * Returns the same value as the imageId property.
         */
        fun imageId(): Long =
            imageId

        /**
         * Equality and hashCode use only imageId, so two Args for the same image are equal.
         */
        override fun equals(other: Any?): Boolean =
            (this === other) || (other is Args && other.imageId == imageId)

        override fun hashCode(): Int =
            imageId.hashCode()

        override fun toString(): String =
            "Args(imageId=$imageId)"

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The image id is written as one long, and Creator reads it back with readLong in the
            // same order.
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
