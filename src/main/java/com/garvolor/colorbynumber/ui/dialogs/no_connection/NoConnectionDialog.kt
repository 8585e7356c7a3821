package com.garvolor.colorbynumber.ui.dialogs.no_connection

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View

import androidx.appcompat.widget.AppCompatButton

import com.garvolor.colorbynumber.data.popup.PopupAction
import com.garvolor.colorbynumber.oilpainting.R

import javax.inject.Inject

import app.init.ViewIds
import app.ui.base.BasePopupFragment
import app.ui.dialogs.noconnection.NoConnectionPopupSource
import app.ui.dialogs.noconnection.NoConnectionPresenter

/**
 * No-connection popup. Retry and back presses both go to the injected presenter, which
 * createScreenHost returns.
 */
class NoConnectionDialog : BasePopupFragment() {

    @Inject
    lateinit var viewModel: NoConnectionPresenter

    override val layoutRes: Int = R.layout.dialog_no_connection

    override fun onBackPressed() =
        createScreenHost().onBackPressed()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<AppCompatButton>(ViewIds.retry).setOnClickListener {
            createScreenHost().onRetry()
        }
    }

    override fun createScreenHost(): NoConnectionPresenter = viewModel

    override fun onDestroyView() = super.onDestroyView()

    override fun isBackPressEnabled(): Boolean = false

    class Args(
        private val popupAction: PopupAction
    ) : NoConnectionPopupSource, Parcelable {

        override fun getPopupAction(): PopupAction = popupAction

        override fun describeContents(): Int = 0
        /**
         * Writes only the popup action, so the field order here must match the read in
         * createFromParcel.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(popupAction, flags)
        }

        /**
         * Uses this class's loader so the PopupAction class can be resolved. The !! throws if the
         * parcel held a null action.
         */
        companion object CREATOR : Parcelable.Creator<NoConnectionDialog.Args> {
            override fun createFromParcel(parcel: Parcel) =
                Args(parcel.readParcelable(Args::class.java.classLoader)!!)
            override fun newArray(size: Int): Array<Args?> = arrayOfNulls(size)
        }
    }
}
