/*
 * Builds a dialog from the something-went-wrong layout that cannot be cancelled, and sends retry
 * clicks to the view model's onTryAgain. Scope setup installs coroutine dependencies first, then
 * the view model, then the view-model factory and screen-binding modules. Args carries a single
 * PopupAction and exposes it as PopupArgs. It is written with writeParcelable and read back with
 * the Args class loader.
 */
package com.garvolor.colorbynumber.ui.dialogs.something_wrong

import android.app.Dialog
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import app.dialog.di.PopupArgs
import com.garvolor.colorbynumber.data.popup.PopupAction
import com.garvolor.colorbynumber.domain.interactor.dialogs.ISomethingWentWrongDialogInteractorDi
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.core.BaseDialogFragmentView
import com.garvolor.colorbynumber.ui.core.GameStartNode
import com.garvolor.colorbynumber.ui.core.ScreenBindingsModule
import com.garvolor.common.coroutines.installCommonCoroutinesDependencies
import com.garvolor.common.mvvm.base.scope.NodeName
import com.garvolor.common.mvvm.base.view_model.installViewModel
import toothpick.Scope

/**
 * "Something went wrong" dialog: its retry button closes it and posts the retry action of its
 * arguments; back press is not offered.
 */
class SomethingWentWrongDialog : BaseDialogFragmentView() {

    /**
     * Public and lateinit; it is read only when retry is clicked, so it can be set after the
     * dialog is built but must be set before that click.
     */
    lateinit var viewModel: ISomethingWentWrongDialogViewModel

    override fun getNodeName(): NodeName = GameStartNode.SOMETHING_WENT_WRONG_DIALOG

    override fun onScopeCreated(scope: Scope) {
        scope.installModules(installCommonCoroutinesDependencies(scope.name.toString(), scope.parentScope))
        scope.installViewModel(this)
        scope.installModules(
            ViewModelFactoryModule(),
            ScreenBindingsModule(this, scope, screenKey, ISomethingWentWrongDialogViewModel::class.java, ISomethingWentWrongDialogInteractorDi::class.java),
        )
    }

    override fun onCreateDialogInner(savedInstanceState: Bundle?): Dialog =
        Dialog(requireActivity()).apply {
            // The layout must contain a view with id retry, because the listener below is attached
            // to it without a null check.
            setContentView(R.layout.dialog_something_went_wrong)
            // Back-press is disabled for this popup.
            setCancelable(false)
            findViewById<View>(R.id.retry).setOnClickListener { viewModel.onTryAgain() }
        }

    class Args(override val popupAction: PopupAction) : Parcelable, PopupArgs {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // writeParcelable records the concrete class along with its contents, which is why the
            // read side needs a class loader.
            parcel.writeParcelable(popupAction, flags)
        }

        object ArgsCreator : Parcelable.Creator<Args> {
            override fun createFromParcel(parcel: Parcel): Args {
                // The !! turns a null read into a NullPointerException instead of an Args with no
                // action.
                return Args(parcel.readParcelable<PopupAction>(Args::class.java.classLoader)!!)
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
