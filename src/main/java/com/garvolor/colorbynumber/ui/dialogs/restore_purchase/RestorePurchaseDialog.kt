/*
 * Shows a one-button alert that reports how a purchase restore ended, picking its message from two
 * flags stored as a parcelable under the "ARGS" key. When the scope is created, it installs
 * coroutine dependencies, then the view model, then the view-model factory and screen-binding
 * modules into the Toothpick scope. The dialog is built only from the arguments, and its single
 * button closes it. Args writes both flags as ints, and its creator reads them back in the same
 * order.
 */
package com.garvolor.colorbynumber.ui.dialogs.restore_purchase

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.appcompat.app.AlertDialog
import com.garvolor.colorbynumber.domain.interactor.dialogs.IRestorePurchaseDialogInteractorDi
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.core.BaseDialogFragmentView
import com.garvolor.colorbynumber.ui.core.GameStartNode
import com.garvolor.colorbynumber.ui.core.ScreenBindingsModule
import com.garvolor.common.coroutines.installCommonCoroutinesDependencies
import com.garvolor.common.mvvm.base.scope.NodeName
import com.garvolor.common.mvvm.base.view_model.installViewModel
import toothpick.Scope

class RestorePurchaseDialog : BaseDialogFragmentView() {

    /**
     * Assigned from outside through setViewModel; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: IRestorePurchaseDialogViewModel

    fun setViewModel(viewModel: IRestorePurchaseDialogViewModel) {
        this.viewModel = viewModel
    }

    override fun getNodeName(): NodeName = GameStartNode.RESTORE_PURCHASE_DIALOG

    override fun onScopeCreated(scope: Scope) {
        // The coroutine dependencies take this scope's name and its parent scope, and they go in
        // before the view model and binding modules.
        scope.installModules(installCommonCoroutinesDependencies(scope.name.toString(), scope.parentScope))
        scope.installViewModel(this)
        scope.installModules(
            ViewModelFactoryModule(),
            ScreenBindingsModule(this, scope, screenKey, IRestorePurchaseDialogViewModel::class.java, IRestorePurchaseDialogInteractorDi::class.java),
        )
    }

    /**
     * Lazy, so the bundle is read on first use, which is when the dialog is created; this fails if
     * there are no arguments or if "ARGS" is not an Args.
     */
    private val args by lazy { requireArguments().get("ARGS") as Args }

    /**
     * A stateless singleton shared by every dialog instance, so the button listener holds no
     * reference to the fragment.
     */
    private object DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    override fun onCreateDialogInner(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setPositiveButton(
            android.R.string.ok,
            DismissClickListener,
        )
        // hasActive false always gives the nothing-to-restore message, whatever isCompleted is;
        // for example, Args(true, false) gives the fail message and Args(true, true) gives the
        // success message.
        if (args.hasActive) {
            if (args.isCompleted) {
                builder.setMessage(R.string.restore_purchase_alert_success_message)
            } else {
                builder.setMessage(R.string.restore_purchase_alert_fail_message)
            }
        } else {
            builder.setMessage(R.string.restore_purchase_alert_nothingToRestore_message)
        }
        return builder.create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    data class Args(
        val hasActive: Boolean,
        val isCompleted: Boolean,
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Each boolean is stored as 1 or 0, and this order must match createFromParcel.
            parcel.writeInt(if (hasActive) 1 else 0)
            parcel.writeInt(if (isCompleted) 1 else 0)
        }

        object ArgsCreator : Parcelable.Creator<Args> {
            override fun createFromParcel(parcel: Parcel): Args {
                return Args(
                    hasActive = parcel.readInt() != 0,
                    isCompleted = parcel.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<Args?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR = ArgsCreator
        }
    }
}
