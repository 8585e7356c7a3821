/*
 * Fills a TV vendor detail screen for the consent category: the header shows the model's consent
 * text in upper case, and a switch shows whether the consent state is 2. Changes to the switch go
 * to model.setPurposeState and relabel it with the on or off purposes text. Focus and click on the
 * container restyle the labels and forward the click to the switch. The purposes line lists the
 * selected vendor's consent data processings.
 */
package app.consent.ui2

import android.view.View
import androidx.core.content.ContextCompat
import consent.ui.BaseTvVendorDataFragment
import consent.ui.ColorResources as ThemeColors
import app.ui.helpers.DataProcessingsFormatterKt.formatDataProcessings
import java.util.Locale

internal class ConsentFragment : BaseTvVendorDataFragment() {

    override fun bindHeader() {
        descriptionTextView.text = model.consentText.uppercase(Locale.getDefault())
    }

    override fun getDataProcessingType(): ConsentCategory {
        return ConsentCategory.CONSENT
    }

    override fun bindFocusListeners() {
        // Only the consent switch is shown here, so the leg-int checkbox is hidden.
        legIntCheckbox.visibility = View.GONE
        consentSwitchView.apply {
            setSwitchToggleCheckedColor(ContextCompat.getColor(context, ThemeColors.didomi_tv_neutrals))
            setSwitchToggleNotCheckedColor(ContextCompat.getColor(context, ThemeColors.didomi_tv_neutrals))
            setSwitchBkgNotCheckedColor(ContextCompat.getColor(context, ThemeColors.didomi_tv_background_c))
            setSwitchBkgCheckedColor(ContextCompat.getColor(context, ThemeColors.didomi_tv_primary_brand))
            // The switch is on only for consent state 2
            isChecked = model.consentStates.value?.let { it == 2 } ?: false
            // The first label comes from the initial checked state, so a null consent state shows
            // the off text.
            consentStatusTextView.text =
                    if (isChecked) {
                        model.purposesOnText
                    } else {
                        model.purposesOffText
                    }
            f { _, checked ->
                model.setPurposeState(checked)
                // The same on/off choice as above, now taken from the lambda's checked value, so
                // the label matches the state just sent to the model.
                consentStatusTextView.text =
                        if (checked) {
                            model.purposesOnText
                        } else {
                            model.purposesOffText
                        }
            }
        }
        consentTitleTextView.text = model.languagesHelper.getTextOrFallback("consent", null)

        // Focused rows use background_a for both labels and unfocused rows use button_text, so the
        // text stays readable against the container's focus look.
        consentContainer.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                consentTitleTextView.setTextColor(
                        ContextCompat.getColor(
                                rootView.context,
                                ThemeColors.didomi_tv_background_a
                        )
                )
                consentStatusTextView.setTextColor(
                        ContextCompat.getColor(
                                rootView.context,
                                ThemeColors.didomi_tv_background_a
                        )
                )
            } else {
                consentTitleTextView.setTextColor(
                        ContextCompat.getColor(
                                rootView.context,
                                ThemeColors.didomi_tv_button_text
                        )
                )
                consentStatusTextView.setTextColor(
                        ContextCompat.getColor(
                                rootView.context,
                                ThemeColors.didomi_tv_button_text
                        )
                )
            }

        }
        consentContainer.setOnClickListener {
            // callOnClick runs the switch's own click listener, so selecting the row anywhere
            // toggles it as a click on the switch would.
            consentSwitchView.callOnClick()
        }
    }

    override fun bindConsentState() {
        // With no selected vendor the let is skipped and the text is set to null.
        purposesTextView.text = model.selectedVendor.value?.let {
            val features = model.getConsentDataProcessings(it)
            formatDataProcessings(model.languagesHelper, features)
        }
    }
}
