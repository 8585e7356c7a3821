/*
 * Extends PreferencesViewModel for the TV purposes screen with extra label lookups and a sorted
 * data-processing list. Labels come from textProvider, and the view-all label is uppercased with
 * the default locale. The data-processing list is built from consentStatus features and ordered by
 * names from getVendorNames. selectedIndex and lastSelectedIndex are plain mutable state that
 * callers use to track selection, and both start at -1.
 */
package app.consent.ui

import android.content.Context
import consent.config.ConfigLoader
import consent.config.model.TypedItem
import consent.event.EventDispatcher
import consent.ui.ConsentManager
import consent.ui.ConsentResolver
import consent.ui.DeviceInfo
import consent.ui.Purpose
import consent.ui.TextResolver
import java.util.Collections
import java.util.Locale

/**
 * The view model for the purposes list.
 */
class TvPurposesModel(
        configurationRepository: ConfigLoader,
        eventsRepository: EventDispatcher,
        vendorRepository: ConsentResolver,
        languagesHelper: TextResolver,
        consentRepository: ConsentManager,
        contextHelper: DeviceInfo
) : PreferencesViewModel(configurationRepository, eventsRepository, vendorRepository, languagesHelper, consentRepository, contextHelper) {


    override fun getEssentialPurposeLabel(): String {
        return textProvider.lookupResourceText("essential_purpose_label", textProvider.languageCode, null)
    }

    /**
     * -1 means nothing is selected yet. This class never reads or changes either index after that.
     */
    var selectedIndex: Int = -1
    var lastSelectedIndex: Int = -1

    /**
     * Side effect: this replaces the stored purposes with the given ones before preparing them.
     */
    public override fun getSortedPurposesFor(context: Context?, newPurposes: Set<Purpose?>): List<Purpose> {
        // purposes is assigned before sorting because getSortedPurposes takes no purposes argument
        // and works from the stored value.
        purposes = newPurposes
        return getSortedPurposes(context)
    }

    // Data Processing
    fun getDataProcessingList(): List<TypedItem> {
        val dataProcessing = consentStatus.getAllFeatures()
        val dpTranslations = getDataProcessingTranslations()
        // Copying into an ArrayList gives a mutable list that Collections.sort can reorder in
        // place.
        val dpList = ArrayList<TypedItem>(dataProcessing)
        // MapValueComparator orders features by their entries in the translations map. The
        // features are fetched twice, once above and once inside getDataProcessingTranslations.
        Collections.sort(dpList, MapValueComparator(dpTranslations))
        return dpList
    }

    fun getDataProcessingTranslations(): Map<TypedItem, String> {
        val dataProcessing = consentStatus.getAllFeatures()
        return getVendorNames(dataProcessing)
    }

    fun getViewAllPurposesLabel(): String {
        // The configured viewAllPurposes content is resolved with "view_all_purposes" as its key
        // and then uppercased.
        return this.textProvider.resolveText(this.config.config.getPreferences().getContent().getViewAllPurposes(), "view_all_purposes").uppercase(Locale.getDefault())
    }

    fun getConsentOffLabel(): String {
        return this.textProvider.getTextOrFallback("consent_off", null)
    }

    fun getConsentOnLabel(): String {
        return this.textProvider.getTextOrFallback("consent_on", null)
    }

}
