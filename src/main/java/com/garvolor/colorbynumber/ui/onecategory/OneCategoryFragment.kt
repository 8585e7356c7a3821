/*
 * Shows one category's images in a grid. onViewCreated builds an ImageGalleryAdapter with the
 * injected imageLoader and attaches it with a GridLayoutManager and a spacing decoration. The
 * adapter is fed lists from viewModel.getCategories(), and the toolbar title follows
 * viewModel.getTitle(). Long clicks, info and calendar clicks, and back navigation are forwarded
 * to the viewModel through createScreenHost. Both lateinit fields must be set before the view is
 * created.
 */
package com.garvolor.colorbynumber.ui.onecategory

import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import app.core.images.loader.impl.ImageLoader2
import app.init.ViewIds
import app.onecategory.interactor.CategoryArguments
import app.info.model.Screen
import app.screens.GridSpacingDecoration
import app.ui.base.BaseFragment
import app.ui.gallery.adapter.ImageItemListener
import app.di.fragments.onecategory.OneCategoryContract
import ui.gallery.adapter.ImageGalleryAdapter
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.CustomBackgroundRecyclerview
import com.garvolor.colorbynumber.ui.gallery.model.ClickedImageItem
import com.garvolor.colorbynumber.ui.gallery.model.ImageItem

class OneCategoryFragment : BaseFragment(), BaseFragment.ScreenLifecycleListener {

	lateinit var viewModel: OneCategoryContract

	lateinit var imageLoader: ImageLoader2

	/**
	 * The category id is written and read as one long in the same order, so an id of 42
	 * round-trips to an equal Args(42).
	 */
	data class Args(private val categoryId: Long) : Parcelable, CategoryArguments {
		companion object {
			@JvmField
			val CREATOR: Parcelable.Creator<Args> = ArgsCreator()
		}

		override fun getCategoryId(): Long {
			return categoryId
		}

		class ArgsCreator : Parcelable.Creator<Args> {
			override fun createFromParcel(parcel: Parcel): Args {
				return Args(parcel.readLong())
			}

			override fun newArray(size: Int): Array<Args?> {
				return arrayOfNulls(size)
			}
		}

		override fun describeContents(): Int {
			return 0
		}

		override fun writeToParcel(dest: Parcel, flags: Int) {
			dest.writeLong(categoryId)
		}
	}

	val layoutId: Int = R.layout.fragment_one_category

	override val source: Screen
		get() = Screen.GALLERY_CATEGORY

	override fun getLayoutRes(): Int {
		return layoutId
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		val onItemClick = object : ImageItemListener {
			// Plain image clicks are ignored; only the other three callbacks reach the view model.
			override fun onImageClick(item: ImageItem) {
			}

			override fun onImageLongClick(item: ImageItem) {
				createScreenHost().onImageItemSelected(item)
			}

			override fun onInfoClick(item: ClickedImageItem) {
				createScreenHost().onClickedImageSelected(item)
			}

			override fun onCalendarClick(item: ClickedImageItem) {
				createScreenHost().onImageClicked(item)
			}

		}
		val adapter = ImageGalleryAdapter(imageLoader, onItemClick)

		val toolbar = requireView().findViewById<Toolbar>(ViewIds.toolbar)
		// SRC_IN recolors the icon's opaque pixels to galleryTextColor while keeping its shape; a
		// missing icon stays null.
		toolbar.navigationIcon = toolbar.navigationIcon?.apply {
			setColorFilter(ContextCompat.getColor(view.context,
				R.color.galleryTextColor), PorterDuff.Mode.SRC_IN)
		}

		// The column count comes from a resource, so it can vary by configuration. The same value
		// drives both the grid and the spacing decoration.
		val count = resources.getInteger(R.integer.gallery_items_per_row)
		requireView().findViewById<CustomBackgroundRecyclerview>(ViewIds.oneCategoryRecycler)?.let {
			it.layoutManager = GridLayoutManager(it.context, count)
			it.adapter = adapter
			// The padding dimension is converted to Float for the decoration, and AlwaysTrueFilter
			// accepts every Int it is given.
			it.addItemDecoration(GridSpacingDecoration(
				count,
				view.resources.getDimensionPixelSize(R.dimen.imageHolderPadding).toFloat(),
				AlwaysTrueFilter
			)

			)
		}

		with(viewModel.getCategories()) {
			// Observers registered by an earlier run of onViewCreated are removed first, so they
			// do not stack.
			removeObservers(viewLifecycleOwner)
			// Null emissions are skipped, and each non-null list replaces the adapter's contents
			// through submitList.
			observe(viewLifecycleOwner, Observer { it ->
				it?.let { list ->
					requireView().findViewById<CustomBackgroundRecyclerview>(ViewIds.oneCategoryRecycler).let { rv ->

						adapter.submitList(list)
					}
				}
			})
		}

		with(viewModel.getTitle()) {
			removeObservers(viewLifecycleOwner)
			// A null title leaves the current toolbar title unchanged.
			observe(viewLifecycleOwner, Observer { it ->
				it?.let { title ->
					requireView().findViewById<Toolbar>(ViewIds.toolbar).let { toolbar ->
						toolbar.title = title
					}
				}
			})
		}

		requireView().findViewById<Toolbar>(ViewIds.toolbar)
			.setNavigationOnClickListener { createScreenHost().onBackPressed() }
	}

	override fun onBackPressed() {
		createScreenHost().onBackPressed()
	}

	override fun createScreenHost(): OneCategoryContract {
		return viewModel
	}

	/**
	 * This lifecycle event is passed to the view model as onScreenShown.
	 */
	override fun onScreenAttached() {
		createScreenHost().onScreenShown()
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// The adapter is detached from the recycler before the cleanup hook runs.
		requireView().findViewById<CustomBackgroundRecyclerview>(ViewIds.oneCategoryRecycler)
			.apply {
				adapter = null
			}
		onDestroyCleanup()
	}

	override fun onDestroyCleanup() {
	}
}
