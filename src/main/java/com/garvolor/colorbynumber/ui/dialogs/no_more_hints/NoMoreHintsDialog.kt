package com.garvolor.colorbynumber.ui.dialogs.no_more_hints

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.Button

import androidx.appcompat.widget.AppCompatButton

import com.garvolor.colorbynumber.oilpainting.R

import javax.inject.Inject

import app.init.ViewIds
import app.ui.base.BasePopupFragment
import app.screens.debounce
import app.dialog.nohints.NoHintsArgsSource
import app.dialog.nohints.NoHintsContract

class NoMoreHintsDialog : BasePopupFragment() {

    @Inject
    lateinit var viewModel: NoHintsContract

    /**
     * Cached after its first read in onViewCreated, so the arguments need an "ARGS" entry of this
     * Args type by then. Otherwise the cast throws.
     */
    private val argsLazy: Args by lazy { requireArguments().get("ARGS") as Args }

    override val layoutRes: Int = R.layout.dialog_no_more_hints

    override fun onBackPressed() =
        createScreenHost().onBackPressed()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With amount 3 and a format such as "Get {1} hints", the label reads "Get 3 hints". The
        // count comes from Args, not from the view.
        val buttonAds = requireView().findViewById<Button>(ViewIds.buttonAds)
        // The title format holds a "{1}" placeholder for the refill amount
        buttonAds.text =
            getString(R.string.popup_hints_button_refill_title_format).replace("{1}", argsLazy.getRewardHintCount().toString())

        requireView().findViewById<AppCompatButton>(ViewIds.buttonAds).setOnClickListener {
            debounce { createScreenHost().onWatchRewardAd() }
        }

        requireView().findViewById<AppCompatButton>(ViewIds.buttonPremium).setOnClickListener {
            debounce { createScreenHost().onPremiumClicked() }
        }
    }

    override fun createScreenHost(): NoHintsContract = viewModel

    override fun onDestroyView() = super.onDestroyView()

    override fun isBackPressEnabled(): Boolean = false

    class Args(
        private val amount: Int
    ) : NoHintsArgsSource, Parcelable {
        override fun getRewardHintCount(): Int = amount
        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(amount)
        }

        /**
         * Mirrors writeToParcel, which writes one int. A reader that skips or reorders values
         * would give a wrong hint count.
         */
        companion object CREATOR : Parcelable.Creator<Args> {
            override fun createFromParcel(parcel: Parcel) =
                Args(parcel.readInt())

            override fun newArray(size: Int): Array<Args?> = arrayOfNulls(size)
        }
    }
}
