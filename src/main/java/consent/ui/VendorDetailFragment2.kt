/*
 * Builds a PurposesViewModel2 from the consent SDK in onCreate and dismisses itself if the SDK
 * reports it is not ready. It then inflates a layout whose RecyclerView gets a
 * TvVendorDetailAdapter only when that model was set. The adapter receives the Host listener as
 * its focus helper, and Host hands back this fragment. When the fragment is shown as a dialog,
 * back presses and outside touches cannot cancel it, and it has a transparent background with no
 * insets.
 */
package consent.ui

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.viewmodel.factory.ViewModelFactory
import app.consent.ui2.PurposesViewModel2
import app.consent.ui2.VendorActionListener
import io.didomi.sdk.adapters.CenterLayoutManager
import consent.ui.DidomiNotReadyException

/**
 * Lists one vendor's details in a RecyclerView, backed by a PurposesViewModel2 built from the
 * consent SDK's components. The TV vendors list adds it into its slider container, where it shows
 * as a view; its dialog is used only when it is shown without a container.
 */
class VendorDetailFragment2 : AppCompatDialogFragment() {

    companion object {
        /**
         * Passed as the inset arguments of the dialog background, so those insets are zero.
         */
        const val NO_FLAGS: Int = 0
    }

    lateinit var rootView: FrameLayout
    lateinit var vendorsRecyclerView: RecyclerView
    lateinit var adapter: TvVendorDetailAdapter
    lateinit var model: PurposesViewModel2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A DidomiNotReadyException from any step in this block stops the build and leaves model
        // unset.
        try {
            val sdk = ConsentSdk.getInstance()
            // Without an activity nothing is built and the fragment is not dismissed; onCreateView
            // then returns the layout without an adapter.
            activity?.let {
                // Readiness is checked again before reading each SDK component
                sdk.checkReady()
                val configProvider = sdk.configProvider
                sdk.checkReady()
                val eventBus = sdk.eventBus
                val userStatus = sdk.userStatus
                sdk.checkReady()
                val vendorsState = sdk.vendorsState
                sdk.checkReady()
                val consentStatusHelper = sdk.consentStatusHelper
                sdk.checkReady()
                model = ViewModelFactory.forPurposesViewModel2(
                    configProvider,
                    eventBus,
                    userStatus,
                    vendorsState,
                    consentStatusHelper,
                    sdk.eventFilter
                ).getFromActivity(it)
            }
        } catch (exception: DidomiNotReadyException) {
            AppLog.warningDetailed("Trying to create fragment when SDK is not ready; abort.")
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (context == null) {
            dismiss()
        }
        val dialog = Dialog(context!!, StyleRes.Theme_Didomi_TVDialog)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.let {
            val backgroundColor = ColorDrawable(Color.TRANSPARENT)
            // Color.TRANSPARENT is the int 0, so together with NO_FLAGS all four insets are 0 and
            // the transparent background covers the whole window.
            it.setBackgroundDrawable(InsetDrawable(backgroundColor, Color.TRANSPARENT, NO_FLAGS, NO_FLAGS, NO_FLAGS))
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        rootView = inflater.inflate(LayoutIds.fragment_tv_vendor_detail, container, false) as FrameLayout
        vendorsRecyclerView = rootView.findViewById(ResourceIds.vendor_detail_recycler_view)

        // Skipped when the model was never set, so the list stays empty instead of reading an
        // uninitialized property.
        context?.takeIf { ::model.isInitialized }?.let {
            adapter = TvVendorDetailAdapter(model)
            val layoutManager = CenterLayoutManager(activity, RecyclerView.VERTICAL, false)
            vendorsRecyclerView.setHasFixedSize(true)
            vendorsRecyclerView.layoutManager = layoutManager
            vendorsRecyclerView.adapter = adapter
            // With no item animator, rows update without change animations.
            vendorsRecyclerView.itemAnimator = null
            adapter.focusHelper = listener
        }

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Created with the fragment, before onCreate runs, and exposed to Java as a plain field rather
     * than through a getter.
     */
    @JvmField
    val listener: VendorActionListener = Host()

    /** The detail's rows reach the fragment through this, to open the vendor's panes beside it. */
    inner class Host : VendorActionListener {
        // Resolves to the enclosing fragment each time it is read.
        val fragment: Fragment
            get() = this@VendorDetailFragment2
    }
}
