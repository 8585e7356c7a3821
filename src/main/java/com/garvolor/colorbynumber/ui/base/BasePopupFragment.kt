/*
 * Popup base that nests the subclass's own layout inside a shared popup_base frame with a close
 * button and a touchable background. onCreateView inflates the frame, adds the subclass content to
 * its inner container and styles the close button and background from overridable flags.
 * onViewCreated wires both clicks to ButtonClickListener, which ends in onBackPressed. Views are
 * looked up through a per-id cache that is emptied whenever the view is destroyed.
 */
package com.garvolor.colorbynumber.ui.base

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.common.core.ViewIds
import app.common.core.ui.screen.PopupPriority
import app.common.core.ui.screen.PopupScreen
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.CenteredConstraintLayout
import java.util.HashMap

abstract class BasePopupFragment : BaseFragment(), PopupScreen {

    /**
     * Every popup from this base reports NORMAL priority unless a subclass overrides it.
     */
    override val priority = PopupPriority.NORMAL
    /**
     * These fixed defaults are only read through the open getters below, so subclasses change
     * behaviour by overriding the getters rather than the fields.
     */
    private val cancelable: Boolean = true
    private val showCloseButton: Boolean = true
    private val dismissOnBackgroundTouch: Boolean = true
    private val useDefaultBackground: Boolean = true
    private val showBackground: Boolean = true
    private val closeColor: Int = R.color.timeTextColor

    /**
     * Created on first lookup and cleared on view destruction, so no view from an old hierarchy is
     * returned.
     */
    private var viewCache: HashMap<Int, View>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.popup_base, container, false)
        // The padded layout receives the container passed to onCreateView, which may be null.
        view.findViewById<CenteredConstraintLayout>(ViewIds.containerWithPaddings)
            .setParentContainer(container)
        if (shouldResetMinSize()) {
            view.findViewById<FrameLayout>(ViewIds.container).apply {
                minimumWidth = 0
                minimumHeight = 0
            }
        }
        // BaseFragment inflates the subclass's layoutRes here, and the result is added into the
        // frame's inner container.
        super.onCreateView(inflater, container, savedInstanceState).let {
            view.findViewById<FrameLayout>(ViewIds.container).addView(it)
        }
        if(isCloseButtonVisible()) {
            // SRC_IN tints the close icon's opaque pixels with the color resource from
            // closeButtonColor, R.color.timeTextColor by default.
            view.findViewById<ImageView>(ViewIds.close)
                .setColorFilter(ContextCompat.getColor(view.context, closeButtonColor()), PorterDuff.Mode.SRC_IN)
            view.findViewById<ImageView>(ViewIds.close).visibility = View.VISIBLE
        } else {
            view.findViewById<ImageView>(ViewIds.close).visibility = View.GONE
        }

        // A non-default background swaps in the rounded dialog drawable with zero padding; if
        // isBackgroundVisible is also false, the next block removes that drawable again.
        if(!isDefaultBackground()) {
            view.findViewById<FrameLayout>(ViewIds.container).setBackgroundResource(R.drawable.background_dialog_round)
            view.findViewById<FrameLayout>(ViewIds.container).setPadding(0,0,0,0)
        }

        if(!isBackgroundVisible()) {
            view.findViewById<FrameLayout>(ViewIds.container).background = null
        }

        return view
    }

    override fun isCancelable(): Boolean {
        return cancelable
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Index 0 treats a close tap as back, and index 1 routes background taps through
        // isDismissOnBackgroundTouch; if either id is missing from popup_base, the !! throws.
        findCachedView(ViewIds.close)!!.setOnClickListener(ButtonClickListener(0,this))
        findCachedView(ViewIds.backgroundView)!!.setOnClickListener(ButtonClickListener(1,this))
    }

    open fun isDismissOnBackgroundTouch() = dismissOnBackgroundTouch
    open fun closeButtonColor() = closeColor
    open fun isBackgroundVisible() = showBackground
    open fun isCloseButtonVisible() = showCloseButton
    open fun isDefaultBackground() = useDefaultBackground

    open fun shouldResetMinSize() = false

    override fun clearViews() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    /**
     * Checks the cache first; on a miss it searches the current view and stores the result. A
     * search that found nothing is repeated on the next call, and without a view it returns null
     * without caching.
     */
    open fun findCachedView(id: Int): View? {
        getView().let { container ->
            if (viewCache == null) {
                viewCache = HashMap()
            }

            var view = viewCache!![id]
            if (view == null) {
                container ?: return null
                view = container.findViewById(id)
                viewCache!![id] = view
            }

            return view
        }
    }
}
