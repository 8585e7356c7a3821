/*
 * Shows the legitimate-interest view of the selected vendor. The header is the model's legIntText
 * upper-cased, and a checkbox replaces the hidden switch. bindFocusListeners anchors the title and
 * status texts to the checkbox's right edge and sets their margins. It then sets the checkbox from
 * model.legIntStates, picks the status text from the checkbox, and attaches click and focus
 * listeners to the container and checkbox. bindConsentState fills the purposes text from the
 * model's getRequiredDataProcessings for the selected vendor.
 */
package app.consent.ui2

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import consent.ui.BaseTvVendorDataFragment
import consent.ui.DimenIds
import app.ui.helpers.DataProcessingsFormatterKt.formatDataProcessings
import java.util.Locale

class LegitimateInterestFragment : BaseTvVendorDataFragment() {
    override fun bindHeader() {
        descriptionTextView.text = model.legIntText.uppercase(Locale.getDefault())
    }

    override fun getDataProcessingType(): ConsentCategory = ConsentCategory.LEGINT

    override fun bindFocusListeners() {
        consentSwitchView.visibility = View.GONE

        val set = ConstraintSet()
        // Cloning copies the container's current constraints, so only the edges cleared and
        // connected below change. The edits appear only once applyTo runs, so applyTo has to come
        // after them.
        set.clone(consentContainer)

        // Update constraints
        set.clear(consentTitleTextView.id, ConstraintSet.LEFT)
        set.clear(consentTitleTextView.id, ConstraintSet.RIGHT)

        set.clear(consentStatusTextView.id, ConstraintSet.LEFT)
        set.clear(consentStatusTextView.id, ConstraintSet.RIGHT)

        set.connect(consentTitleTextView.id, ConstraintSet.LEFT, legIntCheckbox.id, ConstraintSet.RIGHT)
        set.connect(consentStatusTextView.id, ConstraintSet.LEFT, legIntCheckbox.id, ConstraintSet.RIGHT)

        // Apply constraints
        set.applyTo(consentContainer)

        // Update the margin
        context?.let {
            // The margins are set after applyTo because applyTo writes the cloned margins back
            // onto each child's params and would overwrite them. This whole block is skipped when
            // context is null.
            var lp = legIntCheckbox.layoutParams as ConstraintLayout.LayoutParams
            lp.leftMargin = it.resources.getDimensionPixelSize(DimenIds.didomi_tv_vendor_data_checkbox_margin_left)
            legIntCheckbox.layoutParams = lp

            lp = consentTitleTextView.layoutParams as ConstraintLayout.LayoutParams
            lp.leftMargin = it.resources.getDimensionPixelSize(DimenIds.didomi_tv_vendor_data_checkbox_margin_right)
            consentTitleTextView.layoutParams = lp

            lp = consentStatusTextView.layoutParams as ConstraintLayout.LayoutParams
            lp.leftMargin = it.resources.getDimensionPixelSize(DimenIds.didomi_tv_vendor_data_checkbox_margin_right)
            consentStatusTextView.layoutParams = lp
        }

        legIntCheckbox.setOnClickListener(CheckboxToggleListener(this))

        // Reset checkbox value, at startup
        val default = model.legIntStates.value
        // A null state leaves the checkbox untouched. Any other value checks it unless the value
        // equals 2: for example, 0 or 1 gives checked and 2 gives unchecked. The status text below
        // is chosen from this result.
        default?.let {
            legIntCheckbox.isChecked = default != 2
        }

        // Update status text
        consentStatusTextView.text =
            if (legIntCheckbox.isChecked) model.optInStatusText
            else model.optOutStatusText

        // Update title
        consentTitleTextView.text =
            model.languagesHelper.getTextOrFallback("object_to_legitimate_interest", null)

        // Listening to focus
        consentContainer.onFocusChangeListener = FocusTintListener(this)

        // Leg.Int. container
        consentContainer.setOnClickListener(ClickForwardListener(this))
    }

    override fun bindConsentState() {
        // Stays null when no vendor is selected, which clears the text.
        purposesTextView.text = model.selectedVendor.value?.let { vendor ->
            formatDataProcessings(model.languagesHelper, model.getRequiredDataProcessings(vendor))
        }
    }

    override fun onReleaseResources() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
