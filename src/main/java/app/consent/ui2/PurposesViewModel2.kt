/*
 * Extends VendorsViewModel with localized status labels and the setters behind the purpose and
 * legitimate-interest toggles. Each setter maps its boolean onto a numeric value in consentStates
 * or legIntStates and then calls notifyVendorChanged. buildPurposesText turns a list of
 * processings into display text.
 */
package app.consent.ui2

import consent.ui.ConsentResolver
import consent.ui.TextResolver
import app.consent.ui.LabelComparator
import consent.config.ConfigLoader
import consent.event.EventDispatcher
import consent.config.model.TypedItem
import java.util.Collections
import java.util.Locale

class PurposesViewModel2(
    configurationRepository: ConfigLoader,
    eventsRepository: EventDispatcher,
    vendorRepository: ConsentResolver,
    languagesHelper: TextResolver
) : VendorsViewModel(configurationRepository, eventsRepository, vendorRepository, languagesHelper) {
    //region Context

    val purposesOffText: String
        get() = languagesHelper.getTextOrFallback("purposes_off", null)

    /**
     * Like every label here, this getter asks languagesHelper on each read instead of caching the
     * text.
     */
    val purposesOnText: String
        get() = languagesHelper.getTextOrFallback("purposes_on", null)

    val optInStatusText: String
        get() = languagesHelper.getTextOrFallback("object_to_legitimate_interest_status_on", null)

    val optOutStatusText: String
        get() = languagesHelper.getTextOrFallback("object_to_legitimate_interest_status_off", null)

    //endregion

    /**
     * Toggle a purpose state
     */
    fun setPurposeState(state: Boolean) {
        // True stores 2 and false stores 0. The value is written before notifyVendorChanged so
        // observers read the new state.
        consentStates.value =
            if (state) 2
            else 0

        // Notify observers
        notifyVendorChanged()
    }

    /**
     * Toggle the legitimate interest state
     */
    fun setLegIntState(state: Boolean) {
        // This mapping is the reverse of setPurposeState: true stores 0 and false stores 2. It
        // matches the fragment, which checks its box for any value but 2.
        legIntStates.value =
            if (state) 0
            else 2

        // Notify observers
        notifyVendorChanged()
    }

    /**
     * Format a list of purposes
     */
    fun buildPurposesText(dataProcessings: List<TypedItem>): String {
        val builder = StringBuilder()
        // Sorts the caller's list in place with LabelComparator, so an unmodifiable list throws
        // UnsupportedOperationException.
        Collections.sort(dataProcessings, LabelComparator(languagesHelper))
        // Each item appends "\n", the upper-cased translated name, "\n\n", the translated legal
        // description and "\n". An empty list returns an empty string.
        dataProcessings.forEach { dataProcessing ->
            builder.append("\n")
                .append(languagesHelper.translate(dataProcessing.name).uppercase(Locale.getDefault()))
                .append("\n\n")
                .append(languagesHelper.translate(dataProcessing.descriptionLegal))
                .append("\n")
        }

        return builder.toString()
    }
}
