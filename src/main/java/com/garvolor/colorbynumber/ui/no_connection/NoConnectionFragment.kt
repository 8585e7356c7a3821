/*
 * Fragment for the fragment_no_connection layout. Clicks on its retry button and back presses are
 * forwarded to the injected viewModel, which createScreenHost returns. Args carries no data:
 * writeToParcel stores a single marker int, and the creator rebuilds an Args from it. viewModel
 * must be assigned before the view is created or back is pressed.
 */
package com.garvolor.colorbynumber.ui.no_connection

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import app.init.ViewIds
import app.ui.base.BaseFragment
import app.di.fragments.noconnection.Arguments
import app.di.fragments.noconnection.NoConnectionView
import com.garvolor.colorbynumber.oilpainting.R

class NoConnectionFragment : BaseFragment() {

	/**
	 * Reading this lateinit field before it is assigned throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var viewModel: NoConnectionView

	class Args : Parcelable, Arguments {
		companion object {
			@JvmField
			val CREATOR: Parcelable.Creator<Args?> = ArgsCreator()
		}

		class ArgsCreator : Parcelable.Creator<Args?> {
			override fun createFromParcel(parcel: Parcel): Args? {
				// A nonzero marker yields a new Args, and zero yields null; writeToParcel always
				// writes 1.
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

	val layoutId: Int = R.layout.fragment_no_connection

	override fun getLayoutRes(): Int {
		return layoutId
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		// The listener looks up the host on every click, so it always reaches the current
		// viewModel.
		requireView().findViewById<AppCompatButton>(ViewIds.retry).setOnClickListener {
			createScreenHost().onRetry()
		}
	}

	override fun onBackPressed() {
		createScreenHost().onBackPressed()
	}

	override fun createScreenHost(): NoConnectionView {
		return viewModel
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// The cleanup hook runs after the base teardown and is empty here.
		onDestroyCleanup()
	}

	override fun onDestroyCleanup() {
	}
}
