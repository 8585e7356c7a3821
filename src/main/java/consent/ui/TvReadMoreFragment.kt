/*
 * Shows a vertically scrolling list of purposes on the TV consent screen. onCreate gets a
 * TvPurposesModel from the ConsentSdk singleton against the host activity. onCreateView wraps that
 * model in a PurposesAdapter and sets up the RecyclerView with a centering layout manager, a
 * sticky-header decoration and a key listener. onResume then has the adapter populate its items.
 */
package consent.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.UiThread
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.consent.model.StickyHeaderDecoration
import app.consent.ui.PurposesAdapter
import app.consent.ui.TvPurposesModel
import app.viewmodel.factory.ViewModelFactory
import com.garvolor.colorbynumber.oilpainting.R
import io.didomi.sdk.adapters.CenterLayoutManager

@UiThread
internal class TvReadMoreFragment : Fragment() {
    private lateinit var adapter: PurposesAdapter
    private lateinit var rootView: View
    lateinit var readMoreRecyclerView: RecyclerView
    /**
     * Set in onCreate only when an activity is present; onCreateView hands it to the adapter.
     */
    private lateinit var model: TvPurposesModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ConsentSdk.getInstance().apply {

            activity?.let {
                model = ViewModelFactory.forTvPurposesModel(
                    configProvider,
                    eventBus,
                    userStatus,
                    vendorsState,
                    consentStatusHelper,
                    eventFilter
                )
                    .getFromActivity(it)
            }
        }
    }

    // LifeCycle
    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.fragment_tv_purpose_additional_info, parent, false)
        readMoreRecyclerView = rootView.findViewById(R.id.recycler_read_more)

        rootView.context?.let { context ->
            adapter = PurposesAdapter(model)

            val manager = CenterLayoutManager(activity, RecyclerView.VERTICAL, false)

            // Tells RecyclerView that adapter changes don't alter its own size, so it can skip a
            // full relayout.
            readMoreRecyclerView.setHasFixedSize(true)
            readMoreRecyclerView.layoutManager = manager
            readMoreRecyclerView.adapter = adapter
            // Passes the list, false, a predicate that is true only for the value 2, and the value
            // 2; StickyHeaderDecoration decides how they are used.
            val stickyHeaderDescription = StickyHeaderDecoration(readMoreRecyclerView, false, { it == 2 }, 2)
            readMoreRecyclerView.addItemDecoration(stickyHeaderDescription)

            // A null item animator turns off add, remove and change animations when rows are
            // rebound.
            readMoreRecyclerView.itemAnimator = null

            // The key listener gets this fragment and the view's context.
            readMoreRecyclerView.setOnKeyListener(ReadMoreKeyListener2(this, context))
        }

        return rootView
    }

    override fun onResume() {
        super.onResume()
        // populateItems runs on every resume, not just after the view is first created.
        adapter.populateItems()
    }

    /**
     * Only defers to the superclass; this fragment has no release step of its own.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
