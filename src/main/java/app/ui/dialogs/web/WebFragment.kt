/*
 * Shows a web page on the settings fragment base, as WebDialogFragment does: the WebDialogType
 * under "ARG_TYPE" selects the loaded URL and the toolbar title.
 */
package app.ui.dialogs.web

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import app.init.ViewIds
import app.ui.base.BaseSettingsFragment
import com.garvolor.colorbynumber.oilpainting.R

class WebFragment : BaseSettingsFragment() {
    override val layoutRes: Int = R.layout.fragment_web
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireView works here because onCreateView has already returned; a missing bundle or a
        // value of another type throws.
        val arguments = requireArguments().getSerializable("ARG_TYPE") as WebDialogType
        requireView().findViewById<WebView>(ViewIds.tabletPhoneWebView).loadUrl(arguments.url)
        requireView().findViewById<Toolbar>(ViewIds.toolbar).setTitle(arguments.titleRes)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
