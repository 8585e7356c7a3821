package com.garvolor.colorbynumber.ui.dialogs.no_more_buckets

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
import app.dialog.nobuckets.BucketArgsSource
import app.dialog.nobuckets.NoBucketsContract

class NoMoreBucketsDialog : BasePopupFragment() {

    @Inject
    lateinit var viewModel: NoBucketsContract

    /**
     * Read once, on first access in onViewCreated, so the "ARGS" entry must be set before the view
     * is built. A missing or differently typed entry throws at that point.
     */
    private val argsLazy: Args by lazy { requireArguments().get("ARGS") as Args }

    override val layoutRes: Int = R.layout.dialog_no_more_buckets

    override fun onBackPressed() =
        createScreenHost().onBackPressed()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With amount 5 and a format such as "Refill +{1}", the label becomes "Refill +5". Every
        // "{1}" in the format is replaced.
        val buttonAds = requireView().findViewById<Button>(ViewIds.buttonAds)


        // The title format holds a "{1}" placeholder for the refill amount
        buttonAds.text =
            getString(R.string.popup_buckets_button_refill_title_format).replace("{1}", argsLazy.getRewardBucketCount().toString())

        requireView().findViewById<AppCompatButton>(ViewIds.buttonAds).setOnClickListener {
            debounce { createScreenHost().onWatchRewardAd() }
        }

        requireView().findViewById<AppCompatButton>(ViewIds.buttonPremium).setOnClickListener {
            debounce { createScreenHost().onPremiumClicked() }
        }
    }

    override fun createScreenHost(): NoBucketsContract = viewModel

    override fun onDestroyView() = super.onDestroyView()

    override fun isBackPressEnabled(): Boolean = false

    class Args(
        private val amount: Int
    ) : BucketArgsSource, Parcelable {
        override fun getRewardBucketCount(): Int = amount
        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(amount)
        }

        /**
         * Reads back the single int from writeToParcel. Any field added to Args must be written
         * and read in the same order, or later values shift.
         */
        companion object CREATOR : Parcelable.Creator<Args> {
            override fun createFromParcel(parcel: Parcel) =
                Args(parcel.readInt())

            override fun newArray(size: Int): Array<Args?> = arrayOfNulls(size)
        }
    }
}
