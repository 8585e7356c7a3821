/*
 * Shows a cancelable rate-us popup. The rate button opens the store page for this app's package
 * through StoreUtils and then notifies the view model. The close image only notifies the view
 * model.
 */
package com.garvolor.colorbynumber.ui.dialogs.rateus

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.base.BasePopupFragment
import com.garvolor.utils.StoreUtils

class RateUsDialog : BasePopupFragment() {

    override val isCancelable: Boolean = true

    override val layoutId: Int = R.layout.dialog_rate_us

    lateinit var viewModel : RateUsViewModel

    override val fragmentHelper: RateUsViewModel
        get() = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<AppCompatButton>(R.id.buttonRate).setOnClickListener {

            // This is null when the fragment is not attached to an activity, and it is passed on
            // to StoreUtils as is.
            val appPackageName = activity?.packageName

            // With no context the store page is not opened, but onRateClick below still runs.
            context?.let { activity ->
                StoreUtils.openAppPage(activity, appPackageName, R.string.popup_error_title)
            }

            viewModel.onRateClick()
        }

        view.findViewById<ImageView>(R.id.close).setOnClickListener {

            viewModel.onCloseClick()
        }
    }

}
