/*
 * Tab view with icons, a glow, two labels, a background and a notification badge, which switches
 * between an active and an inactive look. setActive and setInactive check the stored TabState and
 * cancel any running state animation. They then either launch a TabAnimationBlock step through
 * launchAnimation or set the final alphas and translations directly, and the state field changes
 * at once in both cases. updateNotificationType restyles the badge and launches its own animation,
 * which is not kept in animationJob and so is not cancelled by state changes.
 */
package com.garvolor.colorbynumber.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import animation.AnimationTrigger
import animation.launchAnimation
import com.garvolor.colorbynumber.domain.model.NotificationType
import com.garvolor.colorbynumber.oilpainting.R
import databinding.TabViewBinding
import extensions.requireViewTreeLifecycleOwner
import inflation.getLayoutInflater
import kotlinx.coroutines.Job
import tabs.TabAnimationBlock
import tabs.TabState

/**
 * A view that can have 2 states, active and inactive. Displays 2 icons and text.
 */
internal class TabView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = defaultValue,
) : ConstraintLayout(context, attrs, defStyleAttr) {

  companion object {
    private const val defaultValue = 0
  }

  private val binding = TabViewBinding.inflate(getLayoutInflater(), this)

  /**
   * Negated so that the background and badge move up when the tab is active.
   */
  private val activeTransitionY =
    context.resources.getDimension(R.dimen.tabs_tab_active_background_animation_transition_y) * -1

  private val notificationTransitionY =
    context.resources.getDimension(R.dimen.tabs_tab_notification_animation_transition_y) * -1

  /**
   * Starts inactive, so a first setInactive call does nothing and a first setActive makes the
   * switch.
   */
  private var state = TabState.Inactive

  private var animationJob: Job? = null

  init {
    val attributes =
      context.theme.obtainStyledAttributes(attrs, R.styleable.TabView, defStyleAttr, defaultValue)

    // A missing icon attribute gives -1; a missing text attribute makes the non-null assertion
    // throw during construction.
    setInactiveIcon(attributes.getResourceId(R.styleable.TabView_inactiveIcon, -1))
    setActiveIcon(attributes.getResourceId(R.styleable.TabView_activeIcon, -1))
    setText(attributes.getString(R.styleable.TabView_text)!!)

    attributes.recycle()
  }

  /**
   * Sets this tab to active.
   */
  fun setActive(animate: Boolean) {
    when (state) {
      // Already active: nothing is restarted, even if an animation is still running.
      TabState.Active -> {}
      TabState.Inactive -> {
        // Cancelling first stops a half-finished deactivation from running against this one.
        animationJob?.cancel()
        animationJob = null

        if (animate) {
          animationJob =
            binding.root.launchAnimation(
              requireViewTreeLifecycleOwner(),
              AnimationTrigger.DEFAULT_AWAIT_LAYOUT,
              TabAnimationBlock(this, 4),
            )
        } else {
          // Final active look: active icon, glow and label fully shown, inactive icon and label
          // hidden, badge and background raised.
          binding.inactiveIcon.alpha = 0f
          binding.activeIcon.alpha = 1f
          binding.activeIconGlow.alpha = 1f
          binding.inactiveLabel.alpha = 0f
          binding.activeLabel.alpha = 1f
          binding.notification.translationY = notificationTransitionY
          binding.activeBackground.translationY = activeTransitionY
        }

        // Set before any animation finishes, so a quick reverse call sees the new state and
        // cancels this job.
        state = TabState.Active
      }
    }
  }

  fun setActiveIcon(drawableId: Int) {
    binding.activeIcon.setImageResource(drawableId)
  }

  /**
   * Sets this tab to inactive.
   */
  fun setInactive(animate: Boolean) {
    when (state) {
      TabState.Active -> {
        animationJob?.cancel()
        animationJob = null

        if (animate) {
          animationJob =
            binding.root.launchAnimation(
              requireViewTreeLifecycleOwner(),
              AnimationTrigger.DEFAULT_AWAIT_LAYOUT,
              TabAnimationBlock(this, 3),
            )
        } else {
          // Final inactive look, the exact reverse of the values set in setActive.
          binding.inactiveIcon.alpha = 1f
          binding.activeIcon.alpha = 0f
          binding.activeIconGlow.alpha = 0f
          binding.inactiveLabel.alpha = 1f
          binding.activeLabel.alpha = 0f
          binding.notification.translationY = 0f
          binding.activeBackground.translationY = 0f
        }

        state = TabState.Inactive
      }
      TabState.Inactive -> {}
    }
  }

  fun setInactiveIcon(drawableId: Int) {
    binding.inactiveIcon.setImageResource(drawableId)
  }

  /**
   * Clicks go to the touch area and the raised background instead of this view, which keeps no
   * listener of its own.
   */
  override fun setOnClickListener(listener: OnClickListener?) {
    binding.touchArea.setOnClickListener(listener)
    binding.activeBackground.setOnClickListener(listener)
  }

  /**
   * Sets the text of this tab.
   *
   * @param text The text to be displayed on this tab.
   */
  fun setText(text: String) {
    binding.inactiveLabel.text = text
    binding.activeLabel.text = text
  }

  /**
   * Updates the notification shown on this tab.
   *
   * @param type The type and value of the notification to show.
   */
  fun updateNotificationType(type: NotificationType) {
    when (type) {
      // Each notification type passes its own TabAnimationBlock step: 0 for disabled, 1 for gray
      // and 2 for red.
      NotificationType.Disabled -> binding.notification.launchAnimation(
        requireViewTreeLifecycleOwner(),
        AnimationTrigger.ACTION,
        TabAnimationBlock(this, 0),
      )
      is NotificationType.Gray -> binding.notification.run {
        background = ContextCompat.getDrawable(this@TabView.context, R.drawable.tab_notification_background_gray)
        // The badge shows the type's count, for example 3 becomes "3".
        text = type.count.toString()
        launchAnimation(
          this@TabView.requireViewTreeLifecycleOwner(),
          AnimationTrigger.ACTION,
          TabAnimationBlock(this@TabView, 1),
        )
      }
      is NotificationType.Red -> binding.notification.run {
        background = ContextCompat.getDrawable(this@TabView.context, R.drawable.tab_notification_background)
        text = type.count.toString()
        launchAnimation(
          this@TabView.requireViewTreeLifecycleOwner(),
          AnimationTrigger.ACTION,
          TabAnimationBlock(this@TabView, 2),
        )
      }
    }
  }
}
