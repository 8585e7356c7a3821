package com.garvolor.colorbynumber.ui.dialogs.info_system_popup

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import app.init.ViewIds
import app.infosystem.config.LinkType
import app.ui.base.BasePopupFragment
import app.ui.base.Priority
import app.ui.dialogs.info_system_popup.InfoSystemPopupArguments
import app.ui.dialogs.info_system_popup.InfoSystemPopupContract
import com.garvolor.colorbynumber.oilpainting.R
import kotlinx.android.parcel.Parcelize

class InfoSystemPopupDialog : BasePopupFragment<InfoSystemPopupContract>() {

    override lateinit var viewModel: InfoSystemPopupContract

    override val layoutRes: Int = R.layout.dialog_info_system_popup
    override val priority: Priority = Priority.LOW
    override val shrinksToContent: Boolean = true
    override val closeIconTint: Int = android.R.color.white

    override val isBackPressEnabled: Boolean get() = false
    override val hasFrameBackground: Boolean get() = false
    override val hasRoundBackground: Boolean get() = false

    override fun onBackPressed() = viewModel.onBackPressed()

    /*
    *      SaveInstanceState
    * */
    override fun onSaveInstanceState(outState: Bundle) {
        // The view model's state goes into the same bundle that onViewCreated later passes back to
        // it, so it can be restored after re-creation.
        outState.putAll(viewModel.state)
        super.onSaveInstanceState(outState)
    }

    /*
    *      LifeCycle
    * */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called before any LiveData is read, so values restored from savedInstanceState are the
        // ones applied below.
        viewModel.onViewCreated(savedInstanceState)

        // Each value is applied right away and then only when it changes
        val iconRes = viewModel.iconRes
        // Drops earlier observers tied to this owner so a second call never leaves two observers
        // updating the image.
        iconRes.removeObservers(viewLifecycleOwner)
        var lastIconRes: Int? = null
        // The current value is applied at once and remembered, so the observer's first delivery of
        // that same value is skipped.
        iconRes.value?.let { res: Int ->
            lastIconRes = res
            requireView().findViewById<ImageView>(ViewIds.backgroundImage).setImageResource(res)
        }
        iconRes.observe(viewLifecycleOwner) { resId ->
            if (lastIconRes != resId) {
                lastIconRes = resId
                // A null value is still remembered but leaves the image as it was.
                resId?.let { res: Int -> requireView().findViewById<ImageView>(ViewIds.backgroundImage).setImageResource(res) }
            }
        }

        val messageData = viewModel.message
        messageData.removeObservers(viewLifecycleOwner)
        var lastMessage: String? = null
        messageData.value?.let { msg ->
            lastMessage = msg
            requireView().findViewById<TextView>(ViewIds.message).text = msg
        }
        messageData.observe(viewLifecycleOwner) { message ->
            if (lastMessage != message) {
                lastMessage = message
                // As with the icon, a null message keeps the old text on screen.
                message?.let { msg -> requireView().findViewById<TextView>(ViewIds.message).text = msg }
            }
        }

        val buttonText = viewModel.buttonText
        buttonText.removeObservers(viewLifecycleOwner)
        var lastButtonText: String? = null
        buttonText.value?.let { txt ->
            lastButtonText = txt
            requireView().findViewById<AppCompatButton>(ViewIds.button).text = txt
        }
        buttonText.observe(viewLifecycleOwner) { text ->
            if (lastButtonText != text) {
                lastButtonText = text
                text?.let { txt -> requireView().findViewById<AppCompatButton>(ViewIds.button).text = txt }
            }
        }

        requireView().findViewById<AppCompatButton>(ViewIds.button).apply {
            setOnClickListener { viewModel.onButtonClicked() }
        }
    }

    /*
    *      Args
    * */
    @Parcelize
    data class Args(
        override val placementId: String,
        override val type: LinkType,
        val title: String,
        override val text: String,
        override val buttonText: String,
        val link: String,
        val image: String?
    ) : Parcelable, InfoSystemPopupArguments
}
