/*
 * Drives the info popup. performRestore fills the icon, message and button LiveData from the
 * arguments, and onViewCreated records the placement as clicked and reports it as shown.
 * onButtonClicked records the placement as dismissed, reports the click and leaves the screen. A
 * viewInitialized flag, saved through getState and read back in onViewCreated, limits the clicked
 * and shown work to once per popup across recreation. Repository calls and the shown report run in
 * coroutines on scope, while the click report and router exit run inline.
 */
package app.ui.dialogs.info_system_popup

import android.os.Bundle
import android.support.v4.media.session.MediaSessionCompat
import androidx.lifecycle.LiveData
import app.info.viewmodel.InfoSystemActionsImpl
import app.ui.base.InitOnceViewModel
import app.ui.base.ScreenRouter
import com.garvolor.colorbynumber.oilpainting.R
import kotlin.NoWhenBranchMatchedException
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.MutableLiveData

class InfoSystemPopupViewModel(
    private val interactor: InfoSystemPopupInteractor,
    private val arguments: InfoSystemPopupArguments,
    private val router: ScreenRouter,
    private val infoSystemActions: InfoSystemActionsImpl
) : InitOnceViewModel(), InfoSystemPopupViewModelContract {

    /**
     * The flag only survives recreation if the host stores getState() and passes that Bundle back
     * into onViewCreated.
     */
    private var viewInitialized = false

    override val scope: d0 = MediaSessionCompat.c0(this)

    private val buttonText = MutableLiveData<String>()
    private val iconRes = MutableLiveData<Int>()

    override fun getButtonText(): LiveData<String> {
        return buttonText
    }

    private val messageText = MutableLiveData<String>()
    override fun getMessage(): LiveData<String> {
        return messageText
    }

    override fun getIcon(): LiveData<Int> {
        return iconRes
    }

    override fun getState(): Bundle {
        val state = Bundle()

        state.putBoolean(ARG_VIEW_INITIALIZED, viewInitialized)

        return state
    }

    override fun onViewCreated(state: Bundle?) {
        // A null state means a first creation, so the current flag, false initially, decides what
        // happens.
        if (state != null) {
            viewInitialized = state.getBoolean(ARG_VIEW_INITIALIZED)
        }
        if (!viewInitialized) {
            // The two launches are independent, and neither waits for the other.
            scope.launch {
                interactor.infoSystemManager.markClicked(interactor.arguments.get().getPlacementId())
            }
            scope.launch {
                infoSystemActions.onInfoBlockShown(arguments.getPlacementId())
            }
            // Set right after launching rather than after the work finishes, so a second call
            // skips the work even if the launched coroutines have not run yet.
            viewInitialized = true
        }
    }

    override fun onButtonClicked() {
        scope.launch {
            interactor.infoSystemManager.markDismissed(interactor.arguments.get().getPlacementId())
        }
        // Reported inline while markDismissed is only launched, so exit does not wait for the
        // dismissal to be stored.
        infoSystemActions.onInfoBlockClicked(arguments.getPlacementId())
        router.exit()
    }

    override fun onBackPressed() {
        router.exit()
    }

    override fun performRestore(inflated: Boolean) {
        // Icon is chosen by the position of the link type in its enum
        iconRes.l(
            when (arguments.getType().ordinal) {
                // Example: ordinal 3 selects is_news_popup, ordinals 2 and 4 both select
                // isa_promo_default, and an ordinal of 6 or more throws.
                0 -> R.drawable.is_facebook_popup
                1 -> R.drawable.is_messenger_popup
                2 -> R.drawable.isa_promo_default
                3 -> R.drawable.is_news_popup
                4 -> R.drawable.isa_promo_default
                5 -> R.drawable.is_instagram_popup
                else -> throw NoWhenBranchMatchedException()
            }
        )
        messageText.l(arguments.getText())
        // The title from the arguments becomes the button's text, not a heading.
        buttonText.l(arguments.getTitle())
    }

    companion object {
        /**
         * Key under which getState stores the viewInitialized flag, and under which onViewCreated
         * reads it back.
         */
        private const val ARG_VIEW_INITIALIZED = "ARG_VIEW_INITIALIZED"
    }

}
