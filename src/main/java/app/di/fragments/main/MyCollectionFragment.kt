/*
 * Shows the user's collection as a grid, with an empty-state icon, text and button when the list
 * is empty. onViewCreated sets the padding, attaches an observer to collectionItems, and passes
 * each new list to updateRecycler. On the first list, updateRecycler builds the adapter, the grid
 * layout manager with HeaderSpanSizeLookup, and the spacing decoration; later lists are only
 * submitted. onDestroyView drops the adapter, so the next view builds a fresh one. viewModel and
 * imageLoader are lateinit and must be set before the view is created.
 */
package app.di.fragments.main

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.imageloader.ImageLoader2
import app.info.model.Screen
import app.screens.GridSpacingDecoration
import app.screens.debounce
import app.screens.debounceView
import app.ui.base.BaseFragment
import app.util.setVisibleIf
import com.garvolor.colorbynumber.oilpainting.R
import kotlinx.android.synthetic.main.fragment_mycollection.*

class MyCollectionFragment : BaseFragment(), BaseFragment.ScreenLifecycleListener {

    override fun getSource() = Screen.COLLECTION
    override val layoutRes =  R.layout.fragment_mycollection
    override lateinit var viewModel: CollectionViewModel
    lateinit var imageLoader: ImageLoader2

    override fun onScreenAttached() = with(viewModel) { onScreenClosed()  }
    override fun onBackPressed() = viewModel.onBackPressed()

    override fun onDestroyView() {
        super.onDestroyView()
        // With the adapter cleared, updateRecycler treats the next view as new and rebuilds the
        // whole recycler setup.
        recycler.adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val topPadding = run {
            val fallback = resources.getDimensionPixelOffset(R.dimen.myCollectionPaddingTop)
            // On API 28 and above, the top padding is the cutout's safe top inset. The dimension
            // is used when there is no activity, window, insets or cutout.
            if (Build.VERSION.SDK_INT < 28) fallback else activity
                ?.window?.decorView?.rootWindowInsets?.displayCutout?.safeInsetTop ?: fallback
        }
        recycler.setPadding(
            0,
            topPadding,
            0,
            resources.getDimensionPixelOffset(R.dimen.imageHolderPadding)
        )
        val columns = resources.getInteger(R.integer.gallery_items_per_row)
        viewModel.collectionItems.apply {
            // Leaves only the observer below attached for this view's lifecycle owner.
            removeObservers(viewLifecycleOwner)
            // A list already held is shown at once and kept in latestList. When observe then
            // delivers that same list L, the check L != L is false and it is not submitted twice.
            var latestList = when(val items = value) {
                null -> null
                else -> {
                    updateRecycler(items, columns, view)
                    items
                }
            }
            observe(viewLifecycleOwner) {
                if (it != latestList) {
                    latestList = it
                    if (it != null) {
                        updateRecycler(it, columns, view)
                    }
                }
            }
        }
        button.setOnClickListener {
            debounce(this) { viewModel.onEmptyStateAction() }
        }
        settings.debounceView { debounce(this) { viewModel.onSettingsClicked() } }
    }

    // Creates the adapter on first data, otherwise only submits the new list
    private fun updateRecycler(
        list: List<CollectionItem>,
        columnsCount: Int,
        view: View
    ) {
        // The list is submitted before the adapter is attached, and the adapter is attached before
        // the layout manager, because HeaderSpanSizeLookup reads the recycler's adapter with !!.
        if (recycler.adapter == null) {
            val adapter = createAdapter()
            adapter.submitList(list)
            recycler.adapter = adapter
            recycler.layoutManager = createLayoutManager(columnsCount)
            recycler.addItemDecoration(
                GridSpacingDecoration(
                    spanCount = columnsCount,
                    spacing = view.resources.getDimensionPixelSize(R.dimen.imageHolderPadding),
                    hasHeader = { true }
                )
            )
        } else {
            (recycler.adapter as? CollectionAdapter)?.submitList(list)
        }
        // The empty-state views are shown only for an empty list; the recycler itself stays
        // visible.
        icon.setVisibleIf(list.isEmpty())
        title.setVisibleIf(list.isEmpty())
        subtitle.setVisibleIf(list.isEmpty())
        button.setVisibleIf(list.isEmpty())
    }

    private fun createAdapter(): CollectionAdapter = CollectionAdapter(
        imageLoader = imageLoader,
        imageActionsListener = CollectionImageActions(fragment = this)
    )

    private fun createLayoutManager(columnsCount: Int): GridLayoutManager {
        return recycler.run {
            GridLayoutManager(
                context,
                columnsCount,
                GridLayoutManager.VERTICAL,
                false
            ).apply {
                // this@MyCollectionFragment is needed because inside apply, this is the layout
                // manager.
                spanSizeLookup = HeaderSpanSizeLookup(this@MyCollectionFragment, columnsCount)
            }
        }
    }
}
