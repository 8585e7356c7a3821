/*
 * Shows a TV dialog listing consent purposes and additional data-processing items in a
 * RecyclerView with a sticky header, and keeps a shared TvPurposesModel in step with the user's
 * choices. onCreate gets the model from the activity scope and registers the fragment with the SDK
 * singleton, and onCreateView then builds the adapter and items, which needs that model to be set.
 * Two ChangeListener objects route adapter events: toggles update model state and refresh rows and
 * the bulk toggle, while selections push a detail fragment into the slider container. Observers
 * set up in onActivityCreated write LiveData state changes back into the model for the currently
 * selected item.
 */
package consent.ui

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import consent.event.ConsentStatusEvent
import consent.event.DialogDismissedEvent
import app.viewmodel.factory.ViewModelFactory
import app.consent.model.ListItem2
import app.consent.model.StickyHeaderDecoration
import consent.config.model.TypedItem
import app.consent.ui.ChangeListener
import app.consent.ui.PurposesModelLite
import app.consent.ui.StateCallback
import app.consent.ui.TvPurposesModel
import io.didomi.sdk.TVPreferencesDialogActivity
import io.didomi.sdk.adapters.CenterLayoutManager
import consent.ui.DidomiNotReadyException
import com.garvolor.colorbynumber.oilpainting.R

internal class PurposesDialogFragment : AppCompatDialogFragment() {

    /**
     * Handles purpose rows. A toggle changes the model, notifies it, refreshes that one row and
     * finally recomputes the bulk toggle, so the bulk state is read from the already updated
     * enabled set.
     */
    private val purposeListener = object : ChangeListener<Purpose> {

        override fun onItemToggled(purpose: Purpose, checked: Boolean) {
            // Reads the lateinit model, which throws if onCreate never set it.
            val model = model

            when {
                checked -> model.grantPurpose(purpose)
                else -> model.revokePurpose(purpose)
            }

            model.notifyPurposeChanged()

            adapter.notifyPurposeChanged(purpose)

            updateSelectAllState()
        }

        override fun onItemSelected(purpose: Purpose) {
            // Does nothing while the fragment is detached from an activity.
            activity?.let { activity ->
                adapter.focusRequested = false

                val fragment = PurposeDetailFragment()
                // The dialog's own manager: the slider is in this dialog's view.
                childFragmentManager.beginTransaction().apply {
                    setCustomAnimations(R.anim.enter_from_right, R.anim.fade_out, R.anim.fade_in,
                            R.anim.exit_to_right)
                    replace(R.id.slider_fragment_container, fragment)
                    // Putting the detail on the back stack lets back navigation pop it and return
                    // to the list, and replace removes any detail already in the container.
                    addToBackStack("io.didomi.dialog.DETAIL")
                }.commit()
            }
        }

        override fun onStateChanged(adapterPosition: Int) {
            focusedIndex = adapterPosition
        }

        override fun onAllToggled(checked: Boolean) {
            val model = model

            // Turning all on calls resetEnabled and dispatches a ConsentStatusEvent, while turning
            // all off calls resetPurposes and dispatches a DialogDismissedEvent. If the SDK is not
            // ready, the exception is only printed and the refresh below still runs.
            if (checked) {
                try {
                    model.resetEnabled()
                    model.eventBus.dispatch(ConsentStatusEvent())
                } catch (exception: DidomiNotReadyException) {
                    exception.printStackTrace()
                }
            } else {
                try {
                    model.resetPurposes()
                    model.eventBus.dispatch(DialogDismissedEvent())
                } catch (exception: DidomiNotReadyException) {
                    exception.printStackTrace()
                }
            }

            model.notifyPurposeChanged()

            with(adapter) {
                updateBulkToggle(checked)
                // Refreshes only the purpose rows. The range starts at the first PurposeItem and
                // covers as many rows as there are PurposeItems, so a header at 0 followed by 6
                // purposes refreshes positions 1 to 6. This needs the purpose rows to be
                // contiguous, and first() throws if there are none.
                items.filterIsInstance(ListItem2.PurposeItem::class.java).size
                        .let { subListSize ->
                            notifyItemRangeChanged(
                                    items.indexOf(items.filterIsInstance(ListItem2.PurposeItem::class.java).first()),
                                    subListSize
                            )
                        }
            }
        }

        override fun onDismiss() {
            // Gives focus back to the host activity's data-usage tab, and the cast requires
            // tvActivity to be a TVPreferencesDialogActivity.
            tvActivity?.let { (it as TVPreferencesDialogActivity).dataUsageInfoTab.requestFocus() }
        }
    }

    /**
     * Handles data-processing rows, which have no per-item or bulk toggle, so only selection,
     * focus tracking and dismissal do any work.
     */
    private val dataProcessingListener = object : ChangeListener<TypedItem> {
        override fun onItemToggled(item: TypedItem, checked: Boolean) {
        }

        override fun onItemSelected(item: TypedItem) {
            activity?.let { activity ->
                try {
                    // Stores the chosen item in the activity's PurposesModelLite and records its
                    // index in the data-processing list, where indexOf gives -1 if the item is
                    // absent.
                    with(ConsentSdk.getInstance()) {
                        (ViewModelFactory.forPurposesModelLite(configProvider, eventBus, vendorsState)
                                .getFromActivity(activity) as PurposesModelLite).item = item

                        val currentModel = model
                        currentModel.selectedIndex = currentModel.getDataProcessingList().indexOf(item)

                        adapter.focusRequested = false

                        childFragmentManager.beginTransaction().apply {
                            setCustomAnimations(R.anim.enter_from_right, R.anim.fade_out, R.anim.fade_in,
                                    R.anim.exit_to_right)
                            // Unlike purpose details, this uses add with a tag, so it stacks over
                            // whatever the container already holds instead of replacing it.
                            add(R.id.slider_fragment_container, DataProcessingDetailFragment(),
                                "io.didomi.dialog.ADDITIONAL_DATA_PROCESSING_DETAIL")
                            addToBackStack("io.didomi.dialog.ADDITIONAL_DATA_PROCESSING_DETAIL")
                        }.commit()
                    }
                } catch (exception: DidomiNotReadyException) {
                    AppLog.error("Error while setting additional data processing model : $exception")
                }
            }
        }

        override fun onStateChanged(adapterPosition: Int) {
            focusedIndex = adapterPosition
        }

        override fun onAllToggled(checked: Boolean) {
        }

        override fun onDismiss() {
            tvActivity?.let { (it as TVPreferencesDialogActivity).dataUsageInfoTab.requestFocus() }
        }
    }

    private lateinit var rootView: FrameLayout

    /**
     * Compares sizes only, so the result depends on enabledPurposes holding just non-exempt
     * purposes, and toHashSet collapses duplicate purposes before filtering.
     */
    private fun updateSelectAllState() {
        model.apply {
            // The bulk toggle is on only when every non-exempt purpose is enabled. For example,
            // with 5 purposes of which 1 is exempt, it turns on once 4 are enabled.
            val purposesEnabled = this.consentContext.filterNonExempt(purposes.toHashSet()).size ==
                    this.enabledPurposes.size
            adapter.updateBulkToggle(purposesEnabled)
        }
    }

    /**
     * Last adapter position reported by either listener, and -1 until one is reported.
     */
    private var focusedIndex = -1
    /**
     * Host callback. When it is null, dismiss and both onDismiss handlers skip their activity
     * steps.
     */
    var tvActivity: StateCallback? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        activity?.let { activity ->
            ViewModelProvider(activity).get(TvPurposesModel::class.java).apply {
                legitimateState.observe(this@PurposesDialogFragment, Observer {
                    if ((this@PurposesDialogFragment.model.selectedItem.value != null) && it != null) {
                        this@PurposesDialogFragment.model.selectedItem.value?.let { item ->
                            this@PurposesDialogFragment.model.setPurposeState(item, it)
                            adapter.notifyPurposeChanged(item)
                            updateSelectAllState()
                        }
                    }
                })
            }
            ViewModelProvider(activity).get(TvPurposesModel::class.java).apply {
                consentState.observe(this@PurposesDialogFragment, Observer {
                    val item = this@PurposesDialogFragment.model.selectedItem.value
                    // Applies only to a selected item that has a legitimate interest, and unlike
                    // the observer above it does not recompute the bulk toggle.
                    if (item != null && this@PurposesDialogFragment.model.hasLegitimateInterest(item) && it != null) {
                        this@PurposesDialogFragment.model.setLegitimateState(item, it)
                        adapter.notifyPurposeChanged(item)
                    }
                })
            }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Tells the model to hide preferences whenever the dialog is cancelled.
        model.hidePreferences()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            ConsentSdk.getInstance().also { sdk ->
                sdk.preferencesFragment = this

                activity?.let { activity ->
                    model = ViewModelFactory.forTvPurposesModel(
                            sdk.configProvider,
                            sdk.eventBus,
                            sdk.userStatus,
                            sdk.vendorsState,
                            sdk.consentStatusHelper,
                            sdk.eventFilter
                    ).getFromActivity(activity) as TvPurposesModel
                    // The shown-purposes event fires only when the model reports a non-TV device.
                    if (!model.getIsTV()) {
                        sdk.apiEvents.triggerUIActionShownPurposesEvent()
                    }
                }
            }
        } catch (exception: DidomiNotReadyException) {
            // If the SDK is not ready, the dialog dismisses itself and model stays uninitialized,
            // which onCreateView checks before building anything.
            AppLog.warning("Trying to create fragment when SDK is not ready; abort.")
            dismiss()
        }
    }

    override fun dismiss() {
        // Finishes the host TV activity before dismissing, so closing the dialog also closes that
        // activity.
        tvActivity?.let { purposesFragment ->
            (purposesFragment as TVPreferencesDialogActivity).finish()
        }
        super.dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (context == null) {
            dismiss()
        }
        // Not cancelable and ignores outside touches, so it closes only when dismissed from code.
        // The window background is replaced by a fully transparent color with no inset.
        return Dialog(context, R.style.Theme_Didomi_TVDialog).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            window?.setBackgroundDrawable(
                    InsetDrawable(ColorDrawable(0), 0, 0, 0, 0)
            )
        }
    }

    private lateinit var adapter: PurposeListAdapter
    private lateinit var purposesRecyclerView: RecyclerView

    private lateinit var model: TvPurposesModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            inflater.inflate(R.layout.fragment_tv_purposes, container, false).apply {
                // The layout root must be a FrameLayout, or this cast throws.
                this@PurposesDialogFragment.rootView = this as FrameLayout

                purposesRecyclerView = findViewById<RecyclerView>(R.id.purposes_view)

                // The list is built only when a context is attached and onCreate set the model.
                // Otherwise the inflated view stays empty and adapter stays uninitialized, so the
                // listeners and getAdapter must not run.
                this@PurposesDialogFragment.context
                        ?.takeIf { this@PurposesDialogFragment::model.isInitialized }?.let { context ->
                    model.selectedItem.value = null

                    adapter = PurposeListAdapter(model, context).apply {
                        purposeSelectedListener = purposeListener
                        dataProcessingSelectedListener = dataProcessingListener
                    }

                    val layoutManager = CenterLayoutManager(activity, RecyclerView.VERTICAL, false)

                    purposesRecyclerView.run {
                        setHasFixedSize(true)
                        this.layoutManager = layoutManager
                        adapter = this@PurposesDialogFragment.adapter
                        addItemDecoration(
                            StickyHeaderDecoration(purposesRecyclerView, false,
                                    ItemTypeFilter(this@PurposesDialogFragment), 2)
                        )
                        // With no item animator, the per-row refreshes after toggles redraw in
                        // place without change animations.
                        itemAnimator = null
                    }

                    adapter.run {
                        model.also {
                            // Loads the SDK's active purposes into the model before sorting them
                            // into adapter items and refreshing everything, and
                            // updateSelectAllState then sets the bulk toggle from this loaded
                            // state.
                            it.purposes = ConsentSdk.getInstance().userStatus.activePurposes
                            buildItems(it.getSortedPurposes(this.context))
                            notifyDataSetChanged()
                        }
                    }

                    updateSelectAllState()
                }
            }

    override fun onDestroy() {
        super.onDestroy()
        ConsentSdk.getInstance().apply {
            // Clears the SDK reference only if it still points here, so an instance registered
            // later is kept.
            if (preferencesFragment === this@PurposesDialogFragment) {
                preferencesFragment = null
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun getAdapter(fragment: PurposesDialogFragment): PurposeListAdapter = fragment.adapter
    }
}
