/*
 * Shows the user's collection as a grid, plus an empty-state block. When the view is created it
 * pads the list for any display cutout and subscribes to the view model's items. The first
 * emission per view builds the adapter, grid layout manager and spacing decoration; later
 * emissions only submit lists. Every emission tells the empty-state views whether the list is
 * empty. Clicks are posted as actions, and back and navigation events go to the view model. View
 * lookups use an id cache that is cleared on view destruction.
 */
package com.garvolor.colorbynumber.ui.mycollection

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.main.ViewIds
import app.core.main.analytics.screens.ScreenType
import app.core.main.ui.GridSpacingDecoration
import app.core.main.ui.mycollection.CollectionAdapter
import app.core.main.ui.mycollection.CollectionClickHandler
import app.core.main.ui.mycollection.CollectionSpanSizeLookup
import app.core.main.ui.mycollection.MyCollectionViewModel
import app.core.main.ui.mycollection.OpenSettingsAction
import app.core.main.ui.postAction
import app.core.main.ui.setOnClickAction
import app.core.media.images.loader.ImageLoader
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.CustomBackgroundRecyclerview
import com.garvolor.colorbynumber.ui.base.BaseFragment
import f.j.b.f.w.s_2
import javax.inject.Inject

class MyCollectionFragment : BaseFragment(), BaseFragment.NavigationHost {

    override val layoutRes: Int = R.layout.fragment_mycollection

    companion object {
        /**
         * Reads the injected imageLoader, so it may only be called after injection. The click
         * handler holds a reference to this fragment.
         */
        fun createAdapter(fragment: MyCollectionFragment): CollectionAdapter {
            return CollectionAdapter(
                fragment.imageLoader,
                CollectionClickHandler(
                    fragment
                )
            )
        }

        fun createLayoutManager(
            fragment: MyCollectionFragment,
            itemsPerRow: Int
        ): GridLayoutManager {
            // The context comes from the recycler, so the view must exist: with no view,
            // findCachedView returns null and the cast throws.
            val context =
                (fragment.findCachedView(ViewIds.recycler) as CustomBackgroundRecyclerview).context
            return GridLayoutManager(
                context,
                itemsPerRow,
                RecyclerView.VERTICAL,
                false
            ).apply {
                // Each position's span width is decided by CollectionSpanSizeLookup against the
                // same column count the grid uses.
                spanSizeLookup =
                    CollectionSpanSizeLookup(
                        fragment,
                        itemsPerRow
                    )
            }
        }
    }

    override val navigationHandler: ScreenType
        get() = ScreenType.COLLECTION

    override fun onNavigationChanged() {
        fragmentHelper.handleNavigationChanged()
    }

    @Inject
    lateinit var viewModel: MyCollectionViewModel

    @Inject
    lateinit var imageLoader: ImageLoader

    /**
     * The view model doubles as the base class's fragment helper, so every helper call below lands
     * on viewModel.
     */
    override val fragmentHelper: MyCollectionViewModel
        get() = viewModel

    override fun onBackPressed() {
        fragmentHelper.onBackPressed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (findCachedView(ViewIds.recycler) as CustomBackgroundRecyclerview).adapter = null
        clearViews()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Below a display cutout the safe inset replaces the default top padding
        (findCachedView(ViewIds.recycler) as CustomBackgroundRecyclerview).setPadding(
            0,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                activity?.window?.decorView?.rootWindowInsets?.displayCutout?.safeInsetTop
                    ?: resources.getDimensionPixelOffset(R.dimen.myCollectionPaddingTop)
            } else {
                resources.getDimensionPixelOffset(R.dimen.myCollectionPaddingTop)
            },
            0,
            resources.getDimensionPixelOffset(R.dimen.imageHolderPadding)
        )
        // The column count comes from resources, so it can vary by configuration. The same value
        // sizes the layout manager, the span lookup and the decoration.
        val itemsPerRow = resources.getInteger(R.integer.gallery_items_per_row)
        fragmentHelper.collectionItems().observeWithCurrent(viewLifecycleOwner) { items ->
            val recyclerView =
                findCachedView(ViewIds.recycler) as CustomBackgroundRecyclerview
            // A null adapter marks the first emission for this view, so setup runs once per view.
            // The first list is submitted before the layout manager is attached.
            if (recyclerView.adapter == null) {
                recyclerView.adapter = createAdapter(this).apply {
                    submitList(items)
                }

                recyclerView.layoutManager =
                    createLayoutManager(
                        this,
                        itemsPerRow
                    )

                // Spacing uses the same imageHolderPadding dimension as the bottom padding, and
                // the predicate returns true for every position.
                recyclerView.addItemDecoration(
                    GridSpacingDecoration(
                        itemsPerRow,
                        view.resources.getDimensionPixelSize(R.dimen.imageHolderPadding)
                    ) { true })
            } else {
                (recyclerView.adapter as? CollectionAdapter)?.submitList(items)
            }
            // All four empty-state views are passed the same flag, items.isEmpty(), to s_2.T4 on
            // every emission, including the first.
            s_2.T4(findCachedView(ViewIds.icon) as ImageView, items.isEmpty())
            s_2.T4(findCachedView(ViewIds.title) as AppCompatTextView, items.isEmpty())
            s_2.T4(findCachedView(ViewIds.subtitle) as AppCompatTextView, items.isEmpty())
            s_2.T4(findCachedView(ViewIds.button) as AppCompatButton, items.isEmpty())
        }


        (findCachedView(ViewIds.button) as AppCompatButton).setOnClickListener {
            postAction {
                fragmentHelper.onButtonClick()
            }
        }

        (findCachedView(ViewIds.settings) as ImageView)
            .setOnClickAction { postAction(action = OpenSettingsAction(this)) }
    }

    override fun clearViews() {
        viewCache?.clear()
    }


    private var viewCache: HashMap<Int, View?>? = null
    /**
     * While there is no view this returns null and caches nothing. Otherwise each result, a null
     * miss included, is stored per id, and a stored null is looked up again next time.
     */
    fun findCachedView(id: Int): View? {
        val cacheMap = viewCache ?: HashMap<Int, View?>().let { viewCache = it; it }
        var cached = cacheMap[id]
        if (cached == null) {
            val parentView = view ?: return null
            cached = parentView.findViewById(id)
            cacheMap[id] = cached
        }
        return cached
    }
}

// Handles the current value at once, then every later non-null value that differs from the last one
private inline fun <T> LiveData<T>.observeWithCurrent(
    owner: LifecycleOwner,
    crossinline onChanged: (T) -> Unit
) {
    // Removing first means a second call with the same owner replaces its observer instead of
    // adding another.
    removeObservers(owner)
    // lastValue is shared by the immediate call and the observer. When LiveData replays the
    // current value to the newly active observer, the replay equals lastValue and is skipped, so
    // the current list is handled once.
    var lastValue: T? = null
    value?.let {
        lastValue = it
        onChanged(it)
    }
    observe(owner, Observer { newValue ->
        if (newValue != null && newValue != lastValue) {
            lastValue = newValue
            onChanged(newValue)
        }
    })
}
