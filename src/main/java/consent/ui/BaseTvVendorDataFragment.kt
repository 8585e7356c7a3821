/*
 * Base for the TV vendor-detail screens. onCreate gets a PurposesViewModel2 from the ConsentSdk
 * singleton against the host activity. onCreateView inflates one layout and stores its child views
 * in public lateinit fields, then calls the subclass hooks that fill in the header, the consent
 * state and the focus behaviour. openAdditionalInfo pushes a VendorInfoFragment tagged with the
 * subclass's getDataProcessingType. onDestroyView ends by calling the overridable
 * onReleaseResources hook.
 */
package consent.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.annotation.UiThread
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.consent.ui2.ConsentCategory
import app.consent.ui2.PurposesViewModel2
import app.viewmodel.factory.ViewModelFactory
import com.garvolor.colorbynumber.oilpainting.R
import io.didomi.sdk.switchlibrary.RMSwitch

@UiThread
abstract class BaseTvVendorDataFragment : Fragment() {
    /**
     * Assigned in onCreate only when an activity is present, yet onCreateView reads it without a
     * check, so it must be set before the view is created.
     */
    lateinit var model: PurposesViewModel2

    lateinit var rootView: View

    /**
     * Every view field below is assigned in onCreateView before bindHeader runs, so subclasses can
     * use any of them from the bind hooks.
     */
    lateinit var legIntCheckbox: AppCompatCheckBox
    lateinit var consentContainer: ConstraintLayout
    lateinit var descriptionTextView: TextView
    lateinit var consentStatusTextView: TextView
    lateinit var consentTitleTextView: TextView
    lateinit var consentSwitchView: RMSwitch
    lateinit var readMoreButton: View
    lateinit var purposesTextView: TextView

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The model is obtained against the host activity, so it stays unassigned if the fragment
        // has no activity at this point.
        activity?.let {
            val sdk = ConsentSdk.getInstance()
            model =
                ViewModelFactory.forPurposesViewModel2(
                    sdk.configProvider,
                    sdk.eventBus,
                    sdk.userStatus,
                    sdk.vendorsState,
                    sdk.consentStatusHelper,
                    sdk.eventFilter
                ).getFromActivity(it)
        }
    }

    // LifeCycle

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.fragment_tv_vendor_data, parent, false)

        consentSwitchView = rootView.findViewById(R.id.purpose_item_consent_switch)
        consentContainer = rootView.findViewById(R.id.button_consent)
        descriptionTextView = rootView.findViewById(R.id.vendor_subtitle)
        consentTitleTextView = rootView.findViewById(R.id.purpose_consent_title)
        consentStatusTextView = rootView.findViewById(R.id.purpose_consent_status)
        legIntCheckbox = rootView.findViewById(R.id.vendor_item_leg_int_switch)

        readMoreButton = rootView.findViewById(R.id.button_read_more)
        purposesTextView = rootView.findViewById(R.id.text_view_purposes)

        // A null selected vendor sets null text, which TextView shows as empty.
        rootView.findViewById<TextView>(R.id.vendor_title).text = model.selectedVendor.value?.name

        // The bind hooks run only after every cached view has been looked up.
        bindHeader()
        bindConsentState()

        val readMoreTextView = rootView.findViewById<TextView>(R.id.text_view_read_more)
        // The label is looked up by key through the model's languagesHelper, with no substitution
        // map.
        readMoreTextView.text = model.languagesHelper.getTextOrFallback("read_more", null)
        readMoreButton.onFocusChangeListener = FocusColorListener(this, readMoreTextView)
        readMoreButton.setOnClickListener(ActionClickListener(this))
        readMoreButton.setOnKeyListener(CenterKeyListener(this))

        // Runs after the read-more button already has its focus, click and key listeners, so a
        // subclass sees that wiring in place.
        bindFocusListeners()

        return rootView
    }

    /**
     * Open a fragment containing the additional information details for the current vendor
     */
    fun openAdditionalInfo() {
        val vendorAdditionalInfoFragment = VendorInfoFragment()

        val bundle = Bundle()
        // The category is passed as its toString form under DATA_PROCESSING_TYPE, so the receiver
        // gets a string, not the enum.
        bundle.putString("DATA_PROCESSING_TYPE", getDataProcessingType().toString())

        vendorAdditionalInfoFragment.arguments = bundle
        // With no fragment manager the method does nothing.
        val manager: FragmentManager? = fragmentManager
        manager?.let {
            val transaction: FragmentTransaction = it.beginTransaction()

            // Enter and exit animations, then the pop-enter and pop-exit pair used when this back
            // stack entry is popped.
            transaction.setCustomAnimations(
                R.anim.enter_from_right,
                R.anim.fade_out,
                R.anim.fade_in,
                R.anim.exit_to_right_alpha
            )

            // Replacing the slider container and adding a named back stack entry lets Back bring
            // this screen back.
            transaction.replace(R.id.slider_fragment_container, vendorAdditionalInfoFragment)
            transaction.addToBackStack("io.didomi.dialog.TV_VENDOR_ADDITIONAL_INFO_FRAGMENT")
            transaction.commit()
        }
    }

    abstract fun bindConsentState()

    abstract fun bindFocusListeners()

    abstract fun getDataProcessingType(): ConsentCategory

    abstract fun bindHeader()

    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after the superclass has torn down the view, so every override of
        // onReleaseResources is reached at view teardown.
        onReleaseResources()
    }

    @CallSuper
    open fun onReleaseResources() {
    }
}
