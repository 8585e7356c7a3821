/*
 * Shows a vertical list of consent purposes for one data-processing category taken from the
 * fragment arguments. onCreate gets the shared consent SDK and builds a purposes view model
 * against the hosting activity. onCreateView binds a PurposesAdapter over that model, then adds a
 * sticky header decoration and key handling. onResume has the adapter rebuild its items.
 */
package consent.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.consent.model.StickyHeaderDecoration
import app.viewmodel.factory.ViewModelFactory
import app.consent.ui2.ConsentCategory
import app.consent.ui2.PurposesAdapter
import app.consent.ui2.PurposesViewModel2
import io.didomi.sdk.adapters.CenterLayoutManager
import com.garvolor.colorbynumber.oilpainting.R

class VendorInfoFragment : Fragment() {
    lateinit var rootView: View

    lateinit var readMoreRecyclerView: RecyclerView
    lateinit var adapter: PurposesAdapter
    /**
     * Assigned in onCreate only when an activity is attached; onCreateView reads it, so it must
     * already be set.
     */
    lateinit var model: PurposesViewModel2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activity?.let {
            val sdk = ConsentSdk.getInstance()
            sdk.checkReady()

            model = ViewModelFactory.forPurposesViewModel2(
                sdk.configProvider,
                sdk.eventBus,
                sdk.userStatus,
                sdk.vendorsState,
                sdk.consentStatusHelper,
                sdk.eventFilter
            ).getFromActivity(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_tv_vendor_additional_info, container, false)
        val defaultCategory =ConsentCategory. CONSENT

        readMoreRecyclerView = rootView.findViewById(
            R.id.recycler_read_more)

        rootView.context?.let {
            // With no bundle or no such key, the default category's string is used. For example,
            // that string resolves to ConsentCategory.CONSENT, while a string naming no constant
            // makes enumValueOf throw IllegalArgumentException.
            val currentCategoryName = arguments?.getString("DATA_PROCESSING_TYPE",defaultCategory.toString())
                ?: defaultCategory.toString()
            val previousCategory = enumValueOf<ConsentCategory>(currentCategoryName)
            adapter = PurposesAdapter(model, previousCategory)
            val manager = CenterLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            readMoreRecyclerView.setHasFixedSize(true)
            readMoreRecyclerView.setLayoutManager(manager)
            readMoreRecyclerView.adapter = adapter

            val decoration = StickyHeaderDecoration(readMoreRecyclerView, false,
                ViewTypeFilter(
                    this
                ), 2
            )
            readMoreRecyclerView.addItemDecoration(decoration)
            // A null animator applies item changes without animation.
            readMoreRecyclerView.itemAnimator = null

            // Handle key events for RecyclerView
            readMoreRecyclerView.setOnKeyListener(ReadMoreKeyListener(this,it))
        }
        return rootView
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Items are rebuilt on every resume. The adapter is set in onCreateView, which runs before
        // onResume.
        adapter.buildItems()
    }


}
