/*
 * Shows a popup with a message string taken from the "ARGS" argument and an OK button that calls
 * the router's onConfirm. The popup turns off back-press handling, the close button and the round
 * background. It forwards any back press to the router. Args carries the message as one parcelled
 * string.
 */
package com.garvolor.colorbynumber.ui.dialogs.alert_custom

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import app.init.ViewIds
import app.ui.base.BasePopupFragment
import app.ui.dialogs.alertcustom.AlertCustomArguments
import app.ui.dialogs.alertcustom.AlertCustomRouter
import com.garvolor.colorbynumber.oilpainting.R
import javax.inject.Inject

class AlertCustomDialog : BasePopupFragment() {

    @Inject
    override lateinit var viewModel: AlertCustomRouter

    private val layoutRes = R.layout.dialog_alert_custom
    /**
     * Lazy, so the bundle is read on first use in onViewCreated; requireArguments throws if no
     * bundle was set, and the cast fails if "ARGS" holds another type.
     */
    private val args: Args by lazy { requireArguments().get("ARGS") as Args }

    override fun getLayoutRes(): Int = layoutRes

    override fun isBackPressEnabled(): Boolean = false

    override fun isCloseButtonVisible(): Boolean = false

    override fun hasRoundBackground(): Boolean = false

    override fun onBackPressed() = viewModel.onBackPressed()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(view) {
            // The title view shows the message, and the OK button is the dialog's only action.
            findViewById<AppCompatTextView>(ViewIds.tvTitle).text = args.message
            findViewById<AppCompatButton>(ViewIds.btnOk).setOnClickListener {
                viewModel.onConfirm()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    class Args(

        val message: String

    ) : Parcelable, AlertCustomArguments {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(message)
        }

        class Creator : Parcelable.Creator<Args> {

            override fun createFromParcel(source: Parcel): Args =
                Args(
                    message = source.readString()!!
                )

            override fun newArray(size: Int): Array<Args?> =
                arrayOfNulls(size)
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<Args> = Creator()
        }
    }
}
