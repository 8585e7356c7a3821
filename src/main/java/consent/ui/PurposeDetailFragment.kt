/*
 * Shows the details of the purpose currently selected in a TvPurposesModel: its title, a
 * translated description, an optional read-more button, a consent switch and a legitimate-interest
 * checkbox. onCreate must assign the model before onCreateView reads it. If the fragment has no
 * activity at that point, the lateinit field stays unset and the first read in onCreateView
 * throws. Each section is hidden when the selected purpose doesn't qualify for it, and the
 * settings heading is hidden when both control rows are gone. The companion accessors expose the
 * private view and model to code outside the class, and showAdditionalInfo swaps this page for the
 * read-more page.
 */
package consent.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.viewmodel.factory.ViewModelFactory
import app.consent.ui.TvPurposesModel
import io.didomi.sdk.switchlibrary.RMSwitch
import java.util.Locale

class PurposeDetailFragment : Fragment() {
  /**
   * Assigned only in onCreate, and only when the fragment is attached to an activity.
   */
  private lateinit var model: TvPurposesModel
  private lateinit var rootView: View
  /**
   * Kept as fields because the end of onCreateView checks their visibility to decide whether to
   * show the settings heading.
   */
  private lateinit var consentButton: View
  private lateinit var legIntContainer: View
  private lateinit var legIntCheckbox: AppCompatCheckBox
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Model
    val consentSdk = ConsentSdk.getInstance()
    val activity = activity
    if (activity != null) {
      // checkReady is called again before most of the SDK reads that follow; the five services and
      // the event filter gathered here are all passed to the model factory.
      consentSdk.checkReady()
      val configProvider = consentSdk.configProvider
      consentSdk.checkReady()
      val eventBus = consentSdk.eventBus
      val userStatus = consentSdk.userStatus
      consentSdk.checkReady()
      val vendorsState = consentSdk.vendorsState
      consentSdk.checkReady()
      val consentStatusHelper = consentSdk.consentStatusHelper
      consentSdk.checkReady()
      model = ViewModelFactory.forTvPurposesModel(configProvider, eventBus, userStatus, vendorsState, consentStatusHelper, consentSdk.eventFilter).getFromActivity(activity)
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // Inflate the layout for this fragment
    val itemLayoutId = LayoutIds.fragment_tv_purpose_detail
    val view = inflater.inflate(itemLayoutId, container, false)
    rootView = view
    // Titles and description
    val purposeTitleTextView = view.findViewById<TextView>(ResourceIds.purpose_title)
    // With no selected purpose this is null, and TextUtils.isEmpty then hides the title the same
    // way it would for an empty name.
    val purposeTitle: String? = model.selectedItem.value?.let { model.getPurposeName(it) }
    if (TextUtils.isEmpty(purposeTitle)) {
      purposeTitleTextView.setVisibility(View.GONE)
    } else {
      purposeTitleTextView.setVisibility(View.VISIBLE)
      purposeTitleTextView.setText(purposeTitle)
    }
    val purposeDescriptionTextView = rootView.findViewById<TextView>(ResourceIds.purpose_description)
    val selectedPurpose: Purpose? = model.selectedItem.value
    // TextUtils.isEmpty is true for a null purpose as well, so the else branch runs only with a
    // non-null purpose and a non-empty description, which is what selectedPurpose!! relies on.
    if (TextUtils.isEmpty(selectedPurpose?.description)) {
      purposeDescriptionTextView.setVisibility(View.GONE)
    } else {
      purposeDescriptionTextView.setVisibility(View.VISIBLE)
      purposeDescriptionTextView.setText(model.textProvider.translate(selectedPurpose!!.description))
    }
    // Read more button
    val readMoreButton = rootView.findViewById<View>(ResourceIds.button_read_more)
    val divider = rootView.findViewById<View>(ResourceIds.divider)
    // The button and its divider are shown or hidden together, and the button's listeners are
    // attached only when a legal description exists.
    if (TextUtils.isEmpty(model.getSelectedPurposeLegalDescription())) {
      readMoreButton.setVisibility(View.GONE)
      divider.setVisibility(View.GONE)
    } else {
      readMoreButton.setVisibility(View.VISIBLE)
      divider.setVisibility(View.VISIBLE)
      val readMoreTextView = rootView.findViewById<TextView>(ResourceIds.text_view_read_more)
      readMoreTextView.setText(model.textProvider.getTextOrFallback("read_more", null))
      val arrowImageView = rootView.findViewById<ImageView>(ResourceIds.image_view_detail)
      readMoreButton.setOnFocusChangeListener(DetailFocusListener(this, readMoreTextView, arrowImageView))
      readMoreButton.setOnClickListener(ButtonClickListener(this))
      readMoreButton.setOnKeyListener(DpadRightKeyListener(this))
    }
    // Consent
    consentButton = rootView.findViewById<View>(ResourceIds.purpose_consent)
    consentButton.setVisibility(View.VISIBLE)
    val consentItem: Purpose? = model.selectedItem.value
    // The consent row needs a selected purpose whose consentPurpose flag is true and whose
    // selected flag is false; every other case hides the row.
    if (consentItem != null && !consentItem.selected && consentItem.consentPurpose) {
      val consentSwitch = rootView.findViewById<RMSwitch>(ResourceIds.purpose_item_consent_switch)
      val consentStatusTextView: TextView? = rootView.findViewById(ResourceIds.purpose_consent_status)
      val context = consentSwitch.getContext()
      // Both toggle colours use the same neutral, so only the background colour shows whether the
      // switch is on.
      consentSwitch.setSwitchToggleCheckedColor(ContextCompat.getColor(context, ColorResources.didomi_tv_neutrals))
      consentSwitch.setSwitchToggleNotCheckedColor(ContextCompat.getColor(context, ColorResources.didomi_tv_neutrals))
      consentSwitch.setSwitchBkgNotCheckedColor(ContextCompat.getColor(context, ColorResources.didomi_tv_background_c))
      consentSwitch.setSwitchBkgCheckedColor(ContextCompat.getColor(context, ColorResources.didomi_tv_primary_brand))
      val itemState = model.legitimateState.value
      // The switch is on only when the legitimateState value equals 2. A value of 1, or null,
      // leaves it off and shows the off label.
      consentSwitch.setChecked(itemState == 2)

      // The status view is looked up as nullable, so the label is skipped when the layout has no
      // such view.
      if (consentStatusTextView != null) {
        consentStatusTextView.text = if (consentSwitch.isChecked) model.getConsentOnLabel() else model.getConsentOffLabel()
      }
      consentSwitch.f(PurposeSwitchListener6(this, consentStatusTextView))
      val consentTitleTextView = rootView.findViewById<TextView>(ResourceIds.purpose_consent_title)
      consentTitleTextView.setText(model.getAcceptText())
      consentButton.setOnFocusChangeListener(FocusColorListener2(this, consentTitleTextView, consentStatusTextView))
      // A click anywhere on the consent row is forwarded to the switch.
      consentButton.setOnClickListener(SwitchClickListener(consentSwitch))
    } else {
      consentButton.setVisibility(View.GONE)
    }

    legIntContainer = rootView.findViewById<View>(ResourceIds.purpose_leg_int)
    legIntCheckbox = rootView.findViewById<AppCompatCheckBox>(ResourceIds.purpose_item_leg_int_switch)
    legIntContainer.setVisibility(View.VISIBLE)
    // This is null when nothing is selected, which hides the whole legitimate-interest row.
    val legIntItem = model.selectedItem.value as? Purpose
    if (legIntItem != null) {
      // The row also needs IAB to be enabled, a purpose that declares legitimate interest, and a
      // selected purpose that isn't custom.
      if (model.isIabEnabled && legIntItem.legitimateInterest && !model.hasSelectedCustomPurpose()) {
        val legIntTitleTextView = rootView.findViewById<TextView>(ResourceIds.purpose_leg_int_title)
        val legIntStatusTextView = rootView.findViewById<TextView>(ResourceIds.purpose_leg_int_subtitle)
        legIntCheckbox.setOnClickListener(LegitimateInterestClickListener(this, legIntStatusTextView))
        val currentItem: Purpose? = model.selectedItem.value
        // A checked box means an objection, so it is checked when the purpose is absent from
        // enabledSet. For a purpose in the set, the box is unchecked and the text comes from the
        // "..._status_off" key.
        legIntCheckbox.setChecked(!model.enabledSet.contains(currentItem))
        val statusKey: String = if (legIntCheckbox.isChecked()) "object_to_legitimate_interest_status_on" else "object_to_legitimate_interest_status_off"
        legIntStatusTextView.setText(model.textProvider.getTextOrFallback(statusKey, null))
        legIntTitleTextView.setText(model.textProvider.getTextOrFallback("object_to_legitimate_interest", null))
        legIntContainer.setOnFocusChangeListener(FocusColorListener3(this, legIntTitleTextView, legIntStatusTextView))
      } else {
        legIntContainer.setVisibility(View.GONE)
      }
      // This click listener is set whenever a purpose is selected, even when the row has just been
      // hidden.
      legIntContainer.setOnClickListener(ToggleClickListener(this))
    } else {
      legIntContainer.setVisibility(View.GONE)
    }
    val settingsTitleTextView = rootView.findViewById<TextView>(ResourceIds.settings_title)
    // Both rows must be GONE to hide the heading, so this check has to run after both sections
    // above have set their visibility.
    if (consentButton.getVisibility() == View.GONE && legIntContainer.getVisibility() == View.GONE) {
      settingsTitleTextView.setVisibility(View.GONE)
    } else {
      settingsTitleTextView.setVisibility(View.VISIBLE)
      // The heading text is uppercased using the device's default locale.
      val settingsTitle = model.textProvider.getTextOrFallback("settings", null).uppercase(Locale.getDefault())
      settingsTitleTextView.setText(settingsTitle)
    }
    return rootView
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  fun showAdditionalInfo() {
    val readMoreFragment = TvReadMoreFragment()
    // When the fragment is detached, fragmentManager is null and no navigation happens.
    val fm = fragmentManager ?: return
    val transaction = fm.beginTransaction()
    transaction.setCustomAnimations(AnimationRes.enter_from_right, AnimationRes.fade_out, AnimationRes.fade_in, AnimationRes.exit_to_right_alpha)
    transaction.replace(ResourceIds.slider_fragment_container, readMoreFragment, null as String?)
    // Adding the transaction to the back stack lets Back pop the read-more page and restore this
    // detail page with the reverse animations.
    transaction.addToBackStack("io.didomi.dialog.TV_PURPOSE_ADDITIONAL_INFO_FRAGMENT")
    transaction.commit()
  }

  companion object {
    /**
     * These accessors return lateinit fields, so each throws if called before onCreate has set the
     * model or onCreateView has set the views.
     */
    @JvmStatic
    fun getRootView(fragment: PurposeDetailFragment): View = fragment.rootView

    @JvmStatic
    fun getLegIntCheckbox(fragment: PurposeDetailFragment): AppCompatCheckBox = fragment.legIntCheckbox

    @JvmStatic
    fun getModel(fragment: PurposeDetailFragment): TvPurposesModel = fragment.model
  }
}
