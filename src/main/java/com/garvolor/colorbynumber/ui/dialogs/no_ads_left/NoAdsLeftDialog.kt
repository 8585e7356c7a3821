package com.garvolor.colorbynumber.ui.dialogs.no_ads_left

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import app.init.ViewIds
import app.ui.base.BasePopupFragment
import app.ui.dialogs.noadsleft.NoAdsLeftArguments
import app.ui.dialogs.noadsleft.NoAdsLeftPresenter
import com.garvolor.colorbynumber.oilpainting.R
import kotlinx.android.parcel.Parcelize

class NoAdsLeftDialog : BasePopupFragment<NoAdsLeftPresenter>() {

    override lateinit var viewModel: NoAdsLeftPresenter

    override val layoutRes: Int = R.layout.dialog_no_ads_left
    /**
     * Back presses go only to the presenter through onBackPressed below.
     */
    override val isBackPressEnabled: Boolean get() = false

    override fun onBackPressed() = viewModel.onBackPressed()

    /*
    *      LifeCycle
    * */
        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            requireView().findViewById<AppCompatButton>(ViewIds.buttonAds).apply {
                // This button only calls close on the presenter and starts nothing else here.
                setOnClickListener { viewModel.close() }
            }
        }

    /*
    *      Args
    * */
    @Parcelize
    class Args : Parcelable, NoAdsLeftArguments
}
