/*
 * Shows an indeterminate progress bar whose visibility follows the viewModel's loading LiveData.
 * True shows the bar, false hides it, and null changes nothing. The bar is shown right away in
 * onViewCreated, before any value arrives. Back presses go to the viewModel through
 * createScreenHost. Args holds no data and writes a single marker int, which the creator turns
 * back into an Args, or into null when it reads zero.
 */
package com.garvolor.colorbynumber.ui.store_progress

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.Observer
import app.init.ViewIds
import app.ui.base.BaseFragment
import app.di.store.StoreProgressContract
import com.garvolor.colorbynumber.oilpainting.R

class StoreProgressFragment : BaseFragment() {

	class Args : Parcelable, app.di.store.Args {
		companion object {
			@JvmField
			val CREATOR: Parcelable.Creator<Args?> = ArgsCreator()
		}

		class ArgsCreator : Parcelable.Creator<Args?> {
			override fun createFromParcel(parcel: Parcel): Args? {
				return if (parcel.readInt() != 0) Args() else null
			}

			override fun newArray(size: Int): Array<Args?> {
				return arrayOfNulls(size)
			}
		}

		override fun describeContents(): Int {
			return 0
		}

		override fun writeToParcel(dest: Parcel, flags: Int) {
			dest.writeInt(1)
		}
	}

	val layoutId: Int = R.layout.fragment_store_progress

	/**
	 * Must be assigned before onViewCreated, because the loading observer is registered there.
	 */
	lateinit var viewModel: StoreProgressContract

	override fun getLayoutRes(): Int {
		return layoutId
	}

	override fun onBackPressed() {
		createScreenHost().onBackPressed()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		requireView().findViewById<ContentLoadingProgressBar>(ViewIds.progress).apply {
			isIndeterminate = true
		}
		// ContentLoadingProgressBar may delay show and hide, so brief loading states need not
		// flash the bar.
		requireView().findViewById<ContentLoadingProgressBar>(ViewIds.progress).show()

		with(viewModel.getLoading()) {
			// Prior observers for this view lifecycle owner are removed, so a recreated view does
			// not react twice to each value.
			removeObservers(viewLifecycleOwner)
			observe(viewLifecycleOwner, Observer { loading ->
				loading?.let {
					if (it) {
						requireView().findViewById<ContentLoadingProgressBar>(ViewIds.progress).show()
					} else {
						requireView().findViewById<ContentLoadingProgressBar>(ViewIds.progress).hide()
					}
				}
			})
		}
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// The cleanup hook runs after the base teardown and is empty here.
		onDestroyCleanup()
	}

	override fun onDestroyCleanup() {
	}

	override fun createScreenHost(): StoreProgressContract {
		return viewModel
	}
}
