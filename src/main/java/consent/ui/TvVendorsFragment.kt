/*
 * Shows the TV vendor list as a full-window dialog whose rows come from TvVendorAdapter over a
 * PurposesViewModel2. onCreate registers the fragment with ConsentSdk and builds the model through
 * ViewModelFactory. onCreateView builds the adapter only if that model exists, then wires the
 * layout manager, the sticky headers and the rows. Toggles flow from the adapter through
 * vendorListener into the model and come back as row refreshes. Two LiveData observers apply state
 * changes to the selected vendor.
 */
package consent.ui

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.consent.model.ListItem2
import app.consent.model.StickyHeaderDecoration
import app.consent.ui.ChangeListener
import app.consent.ui2.PurposesViewModel2
import app.consent.ui2.VendorEventListener
import app.viewmodel.factory.ViewModelFactory
import consent.config.ConfigLoader
import consent.event.EventDispatcher
import io.didomi.sdk.TVPreferencesDialogActivity
import io.didomi.sdk.adapters.CenterLayoutManager
import consent.ui.DidomiNotReadyException
import com.garvolor.colorbynumber.oilpainting.R

internal class TvVendorsFragment : AppCompatDialogFragment() {
    private lateinit var rootView: FrameLayout
    private lateinit var vendorsRecyclerView: RecyclerView
    /**
     * Assigned in onCreateView only when context and model are both present. The listener
     * callbacks and getAdapter assume this assignment has already run.
     */
    private lateinit var adapter: TvVendorAdapter
    /**
     * Set in onCreate from ViewModelFactory. It stays unset when creation hits
     * DidomiNotReadyException, and onCreateView checks for that with isInitialized.
     */
    private lateinit var model: PurposesViewModel2
    /**
     * onDismiss casts this to TVPreferencesDialogActivity so focus can return to its partnersTab.
     */
    var dialogActivity: VendorEventListener? = null
    /**
     * Holds the last index reported through onStateChanged, and -1 before any report.
     */
    var focusedVendorIndex: Int = -1

    private val vendorListener = object : ChangeListener<Vendor> {
        override fun onDismiss() {
            val listener = this@TvVendorsFragment.dialogActivity
            if (listener != null) {
                (listener as TVPreferencesDialogActivity).partnersTab.requestFocus()
            }
        }

        override fun onAllToggled(isChecked: Boolean) {
            // The checkbox maps to the model's status codes, 2 when checked and 0 when not.
            // onItemToggled uses the same mapping.
            val status = if (isChecked) 2 else 0
            with(this@TvVendorsFragment.model) {
                // resetVendorStates runs before updateAllVendors, and both get the same status.
                resetVendorStates(status)
                updateAllVendors(status)
            }
            // The bulk checkbox is set straight from the toggle here rather than recomputed
            // through allVendorsSelected.
            this@TvVendorsFragment.adapter.updateBulkSelection(isChecked)

            // The redraw range starts at the first VendorItem and spans the number of VendorItems,
            // so vendor rows must be contiguous. For example, with two rows before 30 vendors,
            // rows 2 through 31 are redrawn. first() throws when the list holds no VendorItem.
            this@TvVendorsFragment.adapter.let { vendorAdapter ->
                val changedIndex = vendorAdapter.items.filter { it is ListItem2.VendorItem }.let { vendorItems ->
                    vendorAdapter.items.indexOf(vendorItems.first())
                }
                val itemCount = vendorAdapter.items.filter { it is ListItem2.VendorItem }.size

                this@TvVendorsFragment.adapter.notifyItemRangeChanged(changedIndex, itemCount)
            }
        }

        override fun onStateChanged(index: Int) {
            this@TvVendorsFragment.focusedVendorIndex = index
        }

        override fun onItemSelected(item: Vendor) {
            val activity = this@TvVendorsFragment.activity
            // When the fragment has no activity, nothing opens.
            activity?.let {
                // The detail is added, not replaced, so the vendor list stays underneath. The
                // back-stack entry lets Back pop the detail and return to the list.
                // The slider container is in this dialog's layout, so the detail goes through
                // this fragment's own manager, which finds views in the dialog.
                childFragmentManager.beginTransaction().apply {
                    // The first two animations play when the detail enters. The last two play in
                    // reverse when Back pops the entry.
                    setCustomAnimations(R.anim.enter_from_right, R.anim.fade_out, R.anim.fade_in, R.anim.exit_to_right)

                    add(R.id.slider_fragment_container, VendorDetailFragment2())
                    addToBackStack("io.didomi.dialog.VENDOR_DETAIL")
                }.commit()

            }
        }

        override fun onItemToggled(item: Vendor, isChecked: Boolean) {
            with(this@TvVendorsFragment.model) {
                // Only this vendor's state and row change. updateAdapterCheckedState then
                // recomputes the bulk checkbox from allVendorsSelected.
                updateVendorState(item, if (isChecked) 2 else 0)
                this@TvVendorsFragment.adapter.notifyVendorChanged(item)
            }
            updateAdapterCheckedState()
        }
    }

    fun updateAdapterCheckedState() {
        adapter.updateBulkSelection(model.allVendorsSelected())
    }

    /**
     * Both observers use PurposesViewModel2 from the activity's ViewModelProvider, with this
     * fragment as lifecycle owner. Each acts only when model.updatingState is false, a vendor is
     * selected and the status is non-null.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val activity = this@TvVendorsFragment.getActivity()
        if (activity != null) {
            val vendorsModel: PurposesViewModel2 =
                ViewModelProvider(activity).get(PurposesViewModel2::class.java)
            vendorsModel.consentStates.observe(this@TvVendorsFragment, object : Observer<Int?> {
                override fun onChanged(status: Int?) {
                    if (!this@TvVendorsFragment.model.updatingState) {
                        val vendor: Vendor? = this@TvVendorsFragment.model.selectedVendor.value
                        if (vendor != null) {
                            val fragment: TvVendorsFragment = this@TvVendorsFragment
                            // Consent changes apply only when the vendor has consent data
                            // processing. After the update, the vendor's row and the bulk checkbox
                            // are both refreshed.
                            if (fragment.model.hasConsentDataProcessing(vendor) && status != null) {
                                fragment.model.updateConsent(vendor, status)
                                fragment.adapter.notifyVendorChanged(vendor)
                                fragment.updateAdapterCheckedState()
                            }
                        }
                    }
                }
            })
            ViewModelProvider(activity).get(PurposesViewModel2::class.java)
                .legIntStates.observe(this@TvVendorsFragment, object : Observer<Int?> {
                    override fun onChanged(status: Int?) {
                        if (!this@TvVendorsFragment.model.updatingState) {
                            val vendor: Vendor? = this@TvVendorsFragment.model.selectedVendor.value
                            if (vendor != null) {
                                val fragment: TvVendorsFragment = this@TvVendorsFragment
                                // The legIntStates path checks hasLegIntDataProcessing and
                                // refreshes only the vendor's row. Unlike the consent observer, it
                                // leaves the bulk checkbox alone.
                                if (fragment.model.hasLegIntDataProcessing(vendor) && status != null) {
                                    fragment.model.updateLegInt(vendor, status)
                                    fragment.adapter.notifyVendorChanged(vendor)
                                }
                            }
                        }
                    }
                })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If anything in this block throws DidomiNotReadyException, the catch logs a warning and
        // dismisses the dialog. model then stays uninitialized.
        try {
            val didomi: ConsentSdk = ConsentSdk.getInstance()
            // The fragment is registered before any readiness check. onDestroy compares by
            // identity, so it clears only its own registration and leaves a newer fragment's in
            // place.
            didomi.preferencesFragment = this@TvVendorsFragment
            val activity = this@TvVendorsFragment.getActivity()
            if (activity != null) {
                didomi.checkReady()
                val configurationRepository: ConfigLoader = didomi.configProvider
                didomi.checkReady()
                val eventsRepository: EventDispatcher = didomi.eventBus
                val vendorRepository: ConsentResolver = didomi.userStatus
                didomi.checkReady()
                val languagesHelper: TextResolver = didomi.vendorsState
                didomi.checkReady()
                val consentRepository: ConsentManager = didomi.consentStatusHelper
                didomi.checkReady()
                // getFromActivity takes the activity, and the result is cast to PurposesViewModel2
                // for the model field.
                val viewModel = ViewModelFactory.forPurposesViewModel2(
                    configurationRepository, eventsRepository, vendorRepository, languagesHelper,
                    consentRepository, didomi.eventFilter
                ).getFromActivity(activity)
                this@TvVendorsFragment.model = viewModel as PurposesViewModel2
            }

        } catch (e: DidomiNotReadyException) {
            AppLog.warningDetailed("Trying to create fragment when SDK is not ready; abort.")
            this@TvVendorsFragment.dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (this@TvVendorsFragment.getContext() == null) {
            this@TvVendorsFragment.dismiss()
        }

        val dialog = Dialog(this@TvVendorsFragment.getContext() as Context, R.style.Theme_Didomi_TVDialog)
        // Together with setCanceledOnTouchOutside, this keeps Back and touches outside the window
        // from cancelling the dialog.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val window: Window? = dialog.getWindow()
        if (window != null) {
            // A ColorDrawable of color 0 is fully transparent, and zero insets make it fill the
            // window, so the window background is transparent.
            window.setBackgroundDrawable(
                InsetDrawable(
                    ColorDrawable(0), 0, 0, 0, 0
                )
            )
        }

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.fragment_tv_vendors, parent, false)
        this@TvVendorsFragment.rootView = view as FrameLayout
        val recyclerView: View = this@TvVendorsFragment.rootView.findViewById(R.id.vendors_recycler_view)
        this@TvVendorsFragment.vendorsRecyclerView = recyclerView as RecyclerView
        val context: Context? = this@TvVendorsFragment.getContext()
        // When context or model is missing, the layout is returned with no adapter or rows. That
        // is the path after onCreate aborts.
        if (context != null && ::model.isInitialized) {
            // Clearing selectedVendor means both observers ignore state changes until a vendor is
            // picked again.
            this@TvVendorsFragment.model.selectedVendor.value = null
            this@TvVendorsFragment.adapter = TvVendorAdapter(this@TvVendorsFragment.model, context)
            this@TvVendorsFragment.adapter.selectionListener = this@TvVendorsFragment.vendorListener

            val activity = this@TvVendorsFragment.getActivity()
            // The list is not reversed.
            val layoutManager = CenterLayoutManager(activity, RecyclerView.VERTICAL, false)
            // setHasFixedSize tells the list that adapter changes do not resize the RecyclerView
            // itself.
            this@TvVendorsFragment.vendorsRecyclerView.setHasFixedSize(true)
            this@TvVendorsFragment.vendorsRecyclerView.setLayoutManager(layoutManager)
            this@TvVendorsFragment.vendorsRecyclerView.setAdapter(this@TvVendorsFragment.adapter)
            val filter = ItemTypeFilter2(this@TvVendorsFragment)
            val decoration = StickyHeaderDecoration(this@TvVendorsFragment.vendorsRecyclerView, false, filter, 2)
            this@TvVendorsFragment.vendorsRecyclerView.addItemDecoration(decoration)
            // With no item animator, notifyItemRangeChanged and notifyVendorChanged redraw rows
            // without change animations.
            this@TvVendorsFragment.vendorsRecyclerView.setItemAnimator(null)
            val vendors: List<Vendor> = this@TvVendorsFragment.adapter.model.vendors
            // Rows are built from the model's vendors. The whole list is then redrawn, and the
            // bulk checkbox is set from the model's current states.
            this@TvVendorsFragment.adapter.buildItems(vendors)
            this@TvVendorsFragment.adapter.notifyDataSetChanged()
            this@TvVendorsFragment.updateAdapterCheckedState()
        }

        return this@TvVendorsFragment.rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        val didomi: ConsentSdk = ConsentSdk.getInstance()
        // The reference is cleared only when it still points at this instance.
        if (didomi.preferencesFragment === this@TvVendorsFragment) {
            didomi.preferencesFragment = null
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Exposes the adapter to Java callers as a static method. It reads the lateinit field, so
         * onCreateView must have built the adapter first.
         */
        @JvmStatic
        fun getAdapter(fragment: TvVendorsFragment): TvVendorAdapter = fragment.adapter
    }
}
