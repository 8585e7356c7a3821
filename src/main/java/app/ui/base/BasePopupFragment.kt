/*
 * Popup base that places the subclass layout inside a shared popup frame with a close button and a
 * background area, both of which call onBackPressed. Appearance flags are constant private fields
 * exposed through open getters, so subclasses change them by overriding the getters. As a
 * Prioritized fragment it reports NORMAL priority, and readiness equal to closeOnTouchOutside. The
 * navigator uses both to decide whether a new screen may displace it. Views are looked up lazily
 * through a cache that is cleared when the view is destroyed.
 */
package app.ui.base

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.init.ViewIds
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.CenteredConstraintLayout

abstract class BasePopupFragment : BaseFragment(), Prioritized {

    private val closeOnTouchOutside = true

    private val priority = Priority.NORMAL

    private val closeButtonVisible = true

    private val backPressEnabled = true

    private val roundBackground = true

    private val frameBackground = true

    private val closeIconTint = R.color.timeTextColor

    private var viewCache: HashMap<Int, View?>? = null

    override fun getPriority(): Priority = priority
    /**
     * Always true with these defaults, so a navigator displacing this popup pops it first.
     */
    override fun isReady(): Boolean = closeOnTouchOutside

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val newView = inflater.inflate(R.layout.popup_base, container, false)
        val innerContainer = newView.findViewById<FrameLayout>(ViewIds.container)
        val closeButton = newView.findViewById<ImageView>(ViewIds.close)

        newView.findViewById<CenteredConstraintLayout>(ViewIds.containerWithPaddings)
            .setParentContainer(container)
        if (shrinksToContent()) {
            innerContainer.minimumWidth = 0
            innerContainer.minimumHeight = 0
        }
        // The subclass layout is inflated with attachToRoot false and then placed in the inner
        // frame.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        innerContainer.addView(view)

        if (isCloseButtonVisible()) {
            // SRC_IN recolours the icon's opaque pixels with the tint colour.
            closeButton.setColorFilter(
                ContextCompat.getColor(newView.context, getCloseIconTint()),
                PorterDuff.Mode.SRC_IN
            )
            closeButton.visibility = View.VISIBLE
        } else closeButton.visibility = View.GONE

        if (!hasRoundBackground()) {
            innerContainer.setBackgroundResource(R.drawable.background_dialog_round)
            innerContainer.setPadding(0, 0, 0, 0)
        }

        // Runs after the background step above, so clearing the frame background overrides any
        // resource set there.
        if (!hasFrameBackground()) {
            innerContainer.background = null
        }

        return newView
    }

    open fun shrinksToContent() : Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (getCachedView(ViewIds.close) as ImageView).setOnClickListener {
            onBackPressed()
        }
        // 바깥 영역 터치는 허용된 경우에만 닫는다
        (getCachedView(ViewIds.backgroundView) as FrameLayout).setOnClickListener {
            if (isBackPressEnabled()) {
                onBackPressed()
            }
        }
    }

    open fun isBackPressEnabled(): Boolean {
        return backPressEnabled
    }

    open fun getCloseIconTint(): Int {
        return closeIconTint
    }

    open fun hasFrameBackground(): Boolean {
        return frameBackground
    }

    open fun isCloseButtonVisible(): Boolean {
        return closeButtonVisible
    }

    open fun hasRoundBackground(): Boolean {
        return roundBackground
    }

    override fun onDestroyCleanup() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // onDestroyCleanup also runs from BaseFragment.onDestroyView. Clearing a second time has
        // no further effect, and a recreated view then gets fresh lookups.
        onDestroyCleanup()
    }

    open fun getCachedView(viewId: Int): View? {
        val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        var view : View? = cache[viewId]
        if (view == null) {
            // Before the view exists, nothing is cached and null is returned. A lookup that finds
            // nothing is stored as null but retried on the next call, since null counts as a miss.
            val rootView = this.view ?: return null
            view = rootView.findViewById(viewId)
            cache[viewId] = view
        }
        return view
    }

}
