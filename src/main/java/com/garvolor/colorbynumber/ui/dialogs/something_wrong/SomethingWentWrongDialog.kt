package com.garvolor.colorbynumber.ui.dialogs.something_wrong

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import app.screens.ClickDebouncer
import app.ui.base.BasePopupFragment
import app.dialog.di.PopupArgs
import app.dialog.di.SomethingWentWrongView
import com.garvolor.colorbynumber.data.popup.PopupAction
import com.garvolor.colorbynumber.oilpainting.R
import javax.inject.Inject
import kotlinx.android.synthetic.main.dialog_something_went_wrong.*

class SomethingWentWrongDialog : BasePopupFragment() {

    @Inject
    override lateinit var viewModel: SomethingWentWrongView
    override val layoutRes: Int
        get() = R.layout.dialog_something_went_wrong

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        retry.setOnClickListener {
            // Retry taps are debounced against the popup's root view.
            ClickDebouncer.debounce(view) { viewModel.onPositiveClicked() }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onBackPressed() {
        viewModel.onBackPressed()
    }

    // Back-press is disabled for this popup. onBackPressed still forwards to the view model
    // whenever it is invoked.
    override val isBackPressEnabled: Boolean
        get() = false

    class Args(private val popupAction: PopupAction) : Parcelable, PopupArgs {
        override fun getPopupAction(): PopupAction = popupAction

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // writeParcelable stores the class name ahead of the contents. The reader therefore
            // needs a class loader that can resolve PopupAction.
            parcel.writeParcelable(popupAction, flags)
        }

        object ArgsCreator : Parcelable.Creator<Args> {
            override fun createFromParcel(parcel: Parcel): Args {
                // The !! throws if a null action was written. Args always holds a non-null one.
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
