/*
 * Builds an alert dialog from its view model's state: the message and button enums in that state
 * are mapped to string resources, and each button click is sent to the interactor. onScopeCreated
 * fills the scope with coroutine dependencies, the view model and the screen bindings. The
 * lateinit viewModel and actions fields must be assigned before onCreateDialogInner reads them, or
 * Kotlin throws UninitializedPropertyAccessException. Args holds one message resource id, which
 * also serves as its result code, and is parcelled as a single int.
 */
package com.garvolor.colorbynumber.ui.dialogs.alert

import android.app.Dialog
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import app.ui.dialogs.alert.AlertArguments
import com.garvolor.colorbynumber.domain.interactor.dialogs.IAlertDialogInteractor
import com.garvolor.colorbynumber.domain.interactor.dialogs.IAlertDialogInteractorDi
import com.garvolor.colorbynumber.domain.model.alert.AlertButton
import com.garvolor.colorbynumber.domain.model.alert.AlertMessage
import com.garvolor.colorbynumber.domain.model.alert.NegativeAlertButton
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.core.BaseDialogFragmentView
import com.garvolor.colorbynumber.ui.core.GameStartNode
import com.garvolor.colorbynumber.ui.core.ScreenBindingsModule
import com.garvolor.common.coroutines.installCommonCoroutinesDependencies
import com.garvolor.common.mvvm.base.scope.NodeName
import com.garvolor.common.mvvm.base.view_model.installViewModel
import toothpick.Scope

/**
 * Alert dialog: shows the message of its arguments with their positive and optional negative
 * button; each button runs its popup action through the interactor.
 */
class AlertDialog : BaseDialogFragmentView() {

    lateinit var viewModel: AlertDialogViewModelContract

    lateinit var actions: IAlertDialogInteractor

    override fun getNodeName(): NodeName = GameStartNode.ALERT_DIALOG

    override fun onScopeCreated(scope: Scope) {
        scope.installModules(installCommonCoroutinesDependencies(scope.name.toString(), scope.parentScope))
        scope.installViewModel(this)
        // The bindings module ties this screen's key to the view model contract and to the
        // interactor DI type, so both are resolved within this dialog's scope.
        scope.installModules(
            ViewModelFactoryModule(),
            ScreenBindingsModule(this, scope, screenKey, AlertDialogViewModelContract::class.java, IAlertDialogInteractorDi::class.java),
        )
    }

    override fun onCreateDialogInner(savedInstanceState: Bundle?): Dialog {
        // The arguments must already be in the view model's state when the dialog is built.
        val args = viewModel.state
        return androidx.appcompat.app.AlertDialog.Builder(requireActivity()).run {
            setMessage(args.message.textRes())
            setPositiveButton(args.positiveButton.textRes()) { _, _ -> actions.onPositiveClicked() }
            // A null negative button in the state gives a dialog with only the positive button.
            args.negativeButton?.let { setNegativeButton(it.textRes()) { _, _ -> actions.onNegativeClicked() } }
            create()
        }
    }

    class Args(

        val messageRes: Int

    ) : Parcelable, AlertArguments {

        /**
         * The result code is the message resource itself, so two Args with the same message report
         * the same code.
         */
        override val resultCode: Int
            get() = messageRes

        /**
         * Equality and hashCode both use only messageRes, so they stay consistent with each other.
         */
        override fun equals(other: Any?): Boolean =
            (this === other) || ((other is Args) &&
                    (messageRes == other.messageRes))

        override fun hashCode(): Int =
            messageRes.hashCode()

        override fun toString(): String =
            "Args(strRes=$messageRes)"

        override fun describeContents(): Int = 0

        /**
         * Only the one int is written, and Creator reads it back with readInt in the same order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(messageRes)
        }

        class Creator : Parcelable.Creator<Args> {
            override fun createFromParcel(source: Parcel): Args =
                Args(messageRes = source.readInt())

            override fun newArray(size: Int): Array<Args?> =
                arrayOfNulls(size)
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<Args> = Creator()
        }
    }
}

/**
 * The when is exhaustive over the enum with no else branch, so a new AlertMessage constant will
 * not compile until it is mapped here.
 */
private fun AlertMessage.textRes(): Int = when (this) {
    AlertMessage.MESSAGE_RATIONALE_PERMISSION -> R.string.view_completed_perm_media_rationale_message
    AlertMessage.MESSAGE_SETTINGS_PERMISSION -> R.string.view_completed_perm_media_rationale_message_settings
    AlertMessage.IMAGE_SAVED_TO_GALLERY -> R.string.view_completed_image_saved_message
    AlertMessage.BASE_ERROR -> R.string.base_error_message
}

private fun AlertButton.textRes(): Int = when (this) {
    // Both buttons use platform string resources, android.R.string.ok here and
    // android.R.string.cancel below.
    AlertButton.COMMON_OK -> android.R.string.ok
    AlertButton.SETTINGS -> R.string.alert_button_settings
}

private fun NegativeAlertButton.textRes(): Int = when (this) {
    NegativeAlertButton.COMMON_CANCEL -> android.R.string.cancel
}
