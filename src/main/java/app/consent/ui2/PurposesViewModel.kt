/*
 * Keeps state for a storage-disclosure screen: theme color, button background and stroke width,
 * each computed once from the config theme at construction, plus the chosen disclosure.
 * disclosures must be assigned before getDisclosure or selectDisclosure runs, or reading the
 * lateinit throws.
 */
package app.consent.ui2

import androidx.lifecycle.ViewModel
import consent.ui.ConsentResolver
import consent.ui.TextResolver
import consent.config.ConfigLoader
import consent.config.model.DeviceStorageDisclosure
import consent.config.model.DeviceStorageDisclosures

internal class PurposesViewModel(
    val configurationRepository: ConfigLoader,
    val vendorRepository: ConsentResolver,
    val languagesHelper: TextResolver
) : ViewModel() {

    var themeColor = ads.interstitial.adapters.CoroutineUtils.getThemeColor(configurationRepository.config.theme)
    lateinit var disclosures: DeviceStorageDisclosures
    var themeDrawable = ads.interstitial.adapters.CoroutineUtils.createButtonBackground(configurationRepository.config.theme.buttons.highlightButtons, ads.interstitial.adapters.CoroutineUtils.getButtonStyle(configurationRepository.config.theme))
    var themeStyle = ads.interstitial.adapters.CoroutineUtils.getStrokeWidth(configurationRepository.config.theme)
    var selectedDisclosure: DeviceStorageDisclosure? = null
    var selectedIndex: Int = 0
    var selectedVendorId: String? = null
    @JvmField var vendorName: String? = null


    fun getDisclosure(position: Int): DeviceStorageDisclosure? {
        // A null disclosures list or an index outside it gives null.
        return disclosures.disclosures?.getOrNull(position)
    }

    fun selectDisclosure(index: Int) {
        selectedDisclosure = getDisclosure(index)
        // The index is stored even when no disclosure exists there, leaving selectedDisclosure
        // null.
        selectedIndex = index
    }
}
