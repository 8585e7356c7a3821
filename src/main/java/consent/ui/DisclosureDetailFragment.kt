/*
 * Shows the details of one storage disclosure as label and value rows for name, type, domain,
 * expiration and purposes. onCreate takes a purposes view model from the grandparent fragment, and
 * onCreateView reads the disclosure selected on it and fills each row with text from the model's
 * language helper. A row whose value is missing or cannot be resolved has both its label and its
 * value set to GONE. When the model was never set, the inflated layout is returned unfilled.
 */
package consent.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.viewmodel.factory.ViewModelFactory
import app.ui.helpers.DataProcessingsFormatterKt.formatDataProcessings
import app.consent.ui2.PurposesViewModel
import consent.ui.helpers.DurationFormatter
import consent.ui.DidomiNotReadyException

class DisclosureDetailFragment : Fragment() {
    private lateinit var model: PurposesViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // The model is obtained through the grandparent fragment; if there is none, model
            // stays uninitialised and onCreateView skips filling the layout.
            val parent = parentFragment?.parentFragment
            parent?.let {
                with(ConsentSdk.getInstance()) {
                    model = ViewModelFactory
                        .forPurposesViewModel(configProvider, userStatus, vendorsState)
                        .getFromFragment(it) as PurposesViewModel
                }
            }
        } catch (ex: DidomiNotReadyException) {
            // When this exception is caught, the fragment logs and returns with model unset, and
            // onCreateView's isInitialized check then leaves the layout unfilled.
            AppLog.warning("Trying to create fragment when SDK is not ready; abort.")
            return
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(LayoutIds.fragment_selected_disclosure_content, container, false)
        // Nothing is filled either when no disclosure is selected on the model.
        if (::model.isInitialized) model.selectedDisclosure?.let { disclosure ->
            val titleTextView = rootView.findViewById<TextView>(ResourceIds.disclosure_title)
            // The {vendorName} placeholder in the translated title is replaced with the model's
            // vendor name.
            titleTextView.text = model.languagesHelper.lookupResourceText("vendors_data_storage", model.languagesHelper.languageCode, mapOf("{vendorName}" to model.vendorName)
            )
            val nameLabelTextView = rootView.findViewById<TextView>(ResourceIds.disclosure_name_title)
            val nameTextView = rootView.findViewById<TextView>(ResourceIds.disclosure_name)
            // Each row follows this pattern: a non-null value sets the translated label and the
            // value, otherwise both views become GONE and take no space.
            disclosure.identifier?.let {
                nameLabelTextView.text = model.languagesHelper.lookupResourceText("name", model.languagesHelper.languageCode, null)
                nameTextView.text = it
            } ?: run {
                nameLabelTextView.visibility = View.GONE
                nameTextView.visibility = View.GONE
            }
            val typeLabelTextView = rootView.findViewById<TextView>(ResourceIds.disclosure_type_title)
            val typeTextView = rootView.findViewById<TextView>(ResourceIds.disclosure_type)
            // Only cookie, app and web map to translation keys; any other type gives null, which
            // hides the type row.
            val typeKey = when (disclosure.type) {
                "cookie" -> "cookie_storage"
                "app" -> "app_storage"
                "web" -> "web_storage"
                else -> null
            }
            val type = typeKey?.let { model.languagesHelper.lookupResourceText(it, model.languagesHelper.languageCode, null) }
            type?.let {
                typeLabelTextView.text = model.languagesHelper.lookupResourceText("type", model.languagesHelper.languageCode, null)
                typeTextView.text = it
            } ?: run {
                typeLabelTextView.visibility = View.GONE
                typeTextView.visibility = View.GONE
            }
            val domainLabelTextView = rootView.findViewById<TextView>(ResourceIds.disclosure_domain_title)
            val domainTextView = rootView.findViewById<TextView>(ResourceIds.disclosure_domain)
            disclosure.domain?.let {
                domainLabelTextView.text = model.languagesHelper.lookupResourceText("domain", model.languagesHelper.languageCode, null)
                domainTextView.text = it
            } ?: run {
                domainLabelTextView.visibility = View.GONE
                domainTextView.visibility = View.GONE
            }
            val expirationLabelTextView = rootView.findViewById<TextView>(ResourceIds.disclosure_expiration_title)
            val expirationTextView = rootView.findViewById<TextView>(ResourceIds.disclosure_expiration)
            // takeIf drops zero and negative ages, so a maxAgeSeconds of 0 hides the expiration
            // row; a positive age is humanized and inserted at {humanizedStorageDuration} in the
            // translated sentence.
            val expiration = disclosure.maxAgeSeconds?.takeIf { it > 0L }?.let { expirationInSeconds ->
                val humanizedExpiration = DurationFormatter.humanize(model.languagesHelper, expirationInSeconds)
                model.languagesHelper.lookupResourceText("period_after_data_is_stored", model.languagesHelper.languageCode, mapOf("{humanizedStorageDuration}" to humanizedExpiration)
                )
            }
            expiration?.let{
                expirationLabelTextView.text = model.languagesHelper.lookupResourceText("expiration", model.languagesHelper.languageCode, null)
                expirationTextView.text = it
            } ?: run {
                expirationLabelTextView.visibility = View.GONE
                expirationTextView.visibility = View.GONE
            }

           // Each purpose id is found by a linear search over purposeMap values comparing iabId;
           // with ids 1 and 99 where only 1 is known, only purpose 1 is formatted.
           val purposesLabelTextView = rootView.findViewById<TextView>(ResourceIds.disclosure_purposes_title)
            val purposesTextView = rootView.findViewById<TextView>(ResourceIds.disclosure_purposes)
            // Purpose ids without a matching known purpose are skipped
            val purposesText = disclosure.purposes?.mapNotNull { disclosureId ->
                model.vendorRepository.purposeMap.values.find { disclosureId == it.iabId }
            }?.let { foundPurposes ->
                formatDataProcessings(model.languagesHelper, foundPurposes)
            }
            // isNullOrEmpty hides the row both when the disclosure has no purpose list and when
            // formatting gives empty text.
            if (purposesText.isNullOrEmpty()){
                purposesLabelTextView.visibility = View.GONE
                purposesTextView.visibility = View.GONE
            } else {
                purposesLabelTextView.text = model.languagesHelper.lookupResourceText("used_for_purposes", model.languagesHelper.languageCode, null)
                purposesTextView.text = purposesText
            }
        }
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
