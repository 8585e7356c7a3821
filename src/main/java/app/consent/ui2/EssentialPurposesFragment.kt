/*
 * Shows a TV fragment with the required data processings for the selected vendor. The header is
 * the model's required-processing text upper-cased in the default locale, the consent toggle area
 * is hidden, and the purposes text lists the vendor's purposes taken from the vendor repository.
 */
package app.consent.ui2

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import consent.ui.BaseTvVendorDataFragment
import consent.ui.DimenIds
import app.ui.helpers.DataProcessingsFormatterKt.formatDataProcessings
import java.util.Locale

class EssentialPurposesFragment : BaseTvVendorDataFragment() {

    override fun bindHeader() {
        descriptionTextView.text = model.requiredDataProcessingText.uppercase(Locale.getDefault())
    }

    override fun getDataProcessingType(): ConsentCategory = ConsentCategory.REQUIRED

    override fun bindFocusListeners() {
        consentContainer.visibility = View.GONE

        context?.let {
            // Update the margin
            val lp = readMoreButton.layoutParams as ConstraintLayout.LayoutParams
            // Runs only while context is non-null. The edited params are assigned back to the
            // button so the new left margin takes effect.
            lp.leftMargin = it.resources.getDimensionPixelSize(DimenIds.didomi_tv_slider_text_margin_left)

            readMoreButton.layoutParams = lp
        }
    }

    override fun bindConsentState() {
        // With no selected vendor, the let yields null and the purposes text is cleared.
        purposesTextView.text = model.selectedVendor.value?.let { vendor ->
            formatDataProcessings(model.languagesHelper, model.vendorRepository.getVendorPurposes(vendor))
        }
    }

    override fun onReleaseResources() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
