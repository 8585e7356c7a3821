/*
 * Full-screen rate-us popup: the rate button tries to open the app's store page and reports
 * acceptance, falls back to an error route when that cannot happen, and the close icon reports a
 * decline.
 */
package app.ui.factories.session

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import app.init.ViewIds
import app.ui.base.BasePopupFragment
import app.util.openMarket
import com.garvolor.colorbynumber.oilpainting.R
import javax.inject.Inject

class RateUsDialog : BasePopupFragment<RateUsViewModel>() {

    @Inject
    override lateinit var viewModel: RateUsViewModel
    override val layoutId = R.layout.dialog_rate_us
    override val fullScreen = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (getCachedView(ViewIds.buttonRate) as AppCompatButton).setOnClickListener {
            val packageName = activity?.packageName
            when {
                packageName == null -> {
                    viewModel.showRateUsDialog()
                }
                // Only a true result counts as accepted; false, or null when the fragment has no
                // context, falls to the else branch.
                context?.openMarket(packageName) == true -> {
                    viewModel.accept()
                }
                else -> {
                    viewModel.showRateUsDialog()
                }
            }
        }
        (getCachedView(ViewIds.close) as ImageView).setOnClickListener {
            viewModel.decline()
        }
    }
}
