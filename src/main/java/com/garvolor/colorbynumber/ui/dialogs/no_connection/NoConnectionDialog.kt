/*
 * Builds the popup shown when there is no connection. It cannot be dismissed, and its retry button
 * goes to the view model. When the scope is created, the coroutine dependencies, view model,
 * factory and screen bindings are installed into the fragment's scope. The dialog itself reads the
 * injected `viewModel`, so injection has to finish before `onCreateDialogInner` runs. `Args`
 * carries a `PopupAction` through a `Parcel` and exposes it as a `NoConnectionPopupSource`.
 */
package com.garvolor.colorbynumber.ui.dialogs.no_connection

import android.app.Dialog
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View

import androidx.appcompat.widget.AppCompatButton

import com.garvolor.colorbynumber.data.popup.PopupAction
import com.garvolor.colorbynumber.domain.interactor.dialogs.INoConnectionDialogInteractorDi
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.core.BaseDialogFragmentView
import com.garvolor.colorbynumber.ui.core.GameStartNode
import com.garvolor.colorbynumber.ui.core.ScreenBindingsModule
import com.garvolor.common.coroutines.installCommonCoroutinesDependencies
import com.garvolor.common.mvvm.base.scope.NodeName
import com.garvolor.common.mvvm.base.view_model.installViewModel
import toothpick.Scope

import app.ui.dialogs.noconnection.NoConnectionPopupSource

/**
 * No-connection popup. Its retry button (offered when the arguments say so) goes to the view
 * model; back press is not offered.
 */
class NoConnectionDialog : BaseDialogFragmentView() {

    /**
     * Set by injection, not in code here; reading it before injection throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var viewModel: INoConnectionDialogViewModel

    override fun getNodeName(): NodeName = GameStartNode.NO_CONNECTION_DIALOG

    override fun onScopeCreated(scope: Scope) {
        // The coroutine dependencies are keyed by this scope's name and linked to its parent
        // scope.
        scope.installModules(installCommonCoroutinesDependencies(scope.name.toString(), scope.parentScope))
        scope.installViewModel(this)
        scope.installModules(
            ViewModelFactoryModule(),
            ScreenBindingsModule(this, scope, screenKey, INoConnectionDialogViewModel::class.java, INoConnectionDialogInteractorDi::class.java),
        )
    }

    override fun onCreateDialogInner(savedInstanceState: Bundle?): Dialog =
        Dialog(requireActivity()).apply {
            setContentView(R.layout.dialog_no_connection)
            // Back presses and outside touches do not close the dialog, and no key listener is
            // set, so back does nothing here.
            setCancelable(false)
            val retry = findViewById<AppCompatButton>(R.id.retry)
            // `showRetryButton` is read once, when the dialog is built, so later changes do not
            // show or hide the button. A null value counts as hidden, because the check is `==
            // true`.
            retry.visibility = if (viewModel.showRetryButton.value == true) View.VISIBLE else View.GONE
            retry.setOnClickListener { viewModel.onRetry() }
        }

    class Args(
        private val popupAction: PopupAction
    ) : NoConnectionPopupSource, Parcelable {

        override fun getPopupAction(): PopupAction = popupAction

        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Only `popupAction` is written, so `createFromParcel` must read exactly that one
            // value back.
            parcel.writeParcelable(popupAction, flags)
        }

        companion object CREATOR : Parcelable.Creator<NoConnectionDialog.Args> {
            override fun createFromParcel(parcel: Parcel) =
                Args(parcel.readParcelable(Args::class.java.classLoader)!!)
            override fun newArray(size: Int): Array<Args?> = arrayOfNulls(size)
        }
    }
}
