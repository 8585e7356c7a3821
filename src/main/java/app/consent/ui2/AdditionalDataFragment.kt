package app.consent.ui2

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import consent.ui.BaseTvVendorDataFragment
import consent.ui.DimenIds
import app.ui.helpers.DataProcessingsFormatterKt.formatDataProcessings
import java.util.Locale

/**
 * Vendor data screen for additional data processing. It has no consent toggle and only lists the
 * vendor's features.
 */
internal class AdditionalDataFragment : BaseTvVendorDataFragment() {
    override fun bindHeader() {
        descriptionTextView.text = model.additionalDataProcessingText.uppercase(Locale.getDefault())
    }

    override fun getDataProcessingType(): ConsentCategory {
        return ConsentCategory.ADDITIONAL
    }

    override fun bindFocusListeners() {
        consentContainer.visibility = View.GONE

        // The read-more button's params object gets the left margin and is then set back on
        // the button so the change is laid out. Without a context nothing
        // changes.
        context?.let {
            (readMoreButton.layoutParams as ConstraintLayout.LayoutParams).apply {
                leftMargin = it.resources.getDimensionPixelSize(DimenIds.didomi_tv_slider_text_margin_left)
            }.also {
                readMoreButton.layoutParams = it
            }
        }
    }

    override fun bindConsentState() {
        // With no selected vendor the text is set to null.
        purposesTextView.text = model.selectedVendor.value?.let {
            val features = model.vendorRepository.getVendorFeatures(it)
            formatDataProcessings(model.languagesHelper, features)
        }
    }
}
