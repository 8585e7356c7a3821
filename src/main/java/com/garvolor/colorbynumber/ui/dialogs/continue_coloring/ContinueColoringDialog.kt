package com.garvolor.colorbynumber.ui.dialogs.continue_coloring

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import app.init.ViewIds
import app.screens.ClickDebouncer
import app.ui.base.BasePopupFragment
import app.ui.dialogs.popup.PopupContract
import com.garvolor.colorbynumber.oilpainting.R
import javax.inject.Inject

class ContinueColoringDialog : BasePopupFragment() {

    @Inject
    override lateinit var viewModel: PopupContract

    private val layoutRes = R.layout.dialog_continue_coloring

    override fun getLayoutRes(): Int = layoutRes

    override fun isBackPressEnabled(): Boolean = false

    override fun isCloseButtonVisible(): Boolean = false

    override fun hasRoundBackground(): Boolean = false

    override fun onBackPressed() {
        viewModel.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // savedInstanceState is null on first creation, so restoreState must accept null.
        viewModel.restoreState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The view model's keys share this bundle with the fragment's own keys. restoreState in
        // onCreate receives them back.
        outState.putAll(viewModel.getState())
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(view) {
            findViewById<AppCompatButton>(ViewIds.btnContinue).setOnClickListener {
                // Both buttons debounce against the same dialog instance.
                ClickDebouncer.debounce(this@ContinueColoringDialog) { viewModel.onContinuePainting() }
            }
            findViewById<AppCompatButton>(ViewIds.btnChooseAnother).setOnClickListener {
                ClickDebouncer.debounce(this@ContinueColoringDialog) { viewModel.onChooseAnother() }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Carries no data; the parcel holds only a presence marker.
     */
    class Args : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // A non-zero marker is needed: createFromParcel turns a 0 into null instead of an
            // instance.
            dest.writeInt(1)
        }

        class Creator : Parcelable.Creator<Args> {

            override fun createFromParcel(source: Parcel): Args? =
                if (source.readInt() != 0) Args() else null

            override fun newArray(size: Int): Array<Args?> =
                arrayOfNulls(size)
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<Args> = Creator()
        }
    }
}
