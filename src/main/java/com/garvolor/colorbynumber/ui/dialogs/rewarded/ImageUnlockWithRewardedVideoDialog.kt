/*
 * Shows an image preview with options to unlock the image with a rewarded ad or to unlock
 * everything, using the ImageArg passed under "ARGS". Clicks on the two unlock buttons go through
 * ClickDebouncer before reaching the injected actions, while the back icon and system back call
 * onBackPressed directly. For Prioritized it reports NORMAL priority and is always ready. Args
 * wraps one ImageArg and hands its parceling to that ImageArg.
 */
package com.garvolor.colorbynumber.ui.dialogs.rewarded

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import app.paint.images.api.loader.ImageLoader2
import app.screens.ClickDebouncer
import app.ui.base.Prioritized
import app.ui.base.Priority
import app.navigation.ToolbarFragment
import app.di.rewarded.ImageUnlockRewardedActions
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.model.ImageArg
import javax.inject.Inject
import kotlinx.android.synthetic.main.dialog_fragment_rewarded.*

class ImageUnlockWithRewardedVideoDialog : ToolbarFragment(), Prioritized {
    @Inject
    override lateinit var viewModel: ImageUnlockRewardedActions
    @Inject
    lateinit var imageApi: ImageLoader2

    override val priority: Priority
        get() = Priority.NORMAL
    // Always true, so this screen never asks to wait before being shown.
    override val isReady: Boolean
        get() = true

    override val layoutRes: Int
        get() = R.layout.dialog_fragment_rewarded

    override fun onBackPressed() {
        viewModel.onBackPressed()
    }

    private val args by lazy { requireArguments().get("ARGS") as Args }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        btnUnlock.setOnClickListener {
            // Debounced with this fragment passed to ClickDebouncer, unlike the back icon, whose
            // taps all reach the view model.
            ClickDebouncer.debounce(this) { viewModel.onUnlockWithAd() }
        }
        btnUnlockAll.setOnClickListener {
            ClickDebouncer.debounce(this) { viewModel.onUnlockAll() }
        }
        ivBack.setOnClickListener {
            viewModel.onBackPressed()
        }
        // Prefer the local preview; fall back to the remote one when it is missing
        val localPath = args.imageArg.localPreviewPath
        // Cloud loading is used only when there is no local path; for example, a null
        // localPreviewPath loads imagePreviewUrl as a cloud image, with gs_pic_empty shown until
        // the load finishes.
        imageApi.request(isCloudImage = localPath == null)
            .load(localPath ?: args.imageArg.imagePreviewUrl)
            .placeholder(R.drawable.gs_pic_empty)
            .into(ivImage)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    class Args(val imageArg: ImageArg) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Only the ImageArg is written, and createFromParcel reads it back through
            // ImageArg.CREATOR, so the two sides share ImageArg's own layout.
            imageArg.writeToParcel(parcel, 0)
        }

        object ArgsCreator : Parcelable.Creator<Args> {
            override fun createFromParcel(parcel: Parcel): Args {
                return Args(imageArg = ImageArg.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<Args?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR = ArgsCreator
        }
    }
}
